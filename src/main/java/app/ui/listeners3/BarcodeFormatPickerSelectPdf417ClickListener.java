package app.ui.listeners3;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.BottomSheetBarcodeFormatPicker;

/**
 * Click listener tied to one format picker sheet; it forwards the click and the clicked view to
 * selectPdf417.
 */
public final class BarcodeFormatPickerSelectPdf417ClickListener implements View.OnClickListener {
    public final BottomSheetBarcodeFormatPicker bottomSheet;

    public BarcodeFormatPickerSelectPdf417ClickListener(BottomSheetBarcodeFormatPicker barcodeFormatPickerBottomSheet) {
        this.bottomSheet = barcodeFormatPickerBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.bottomSheet.selectPdf417(view);
    }
}
