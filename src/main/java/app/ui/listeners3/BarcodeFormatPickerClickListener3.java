package app.ui.listeners3;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.BottomSheetBarcodeFormatPicker;

/**
 * Click listener tied to one format picker sheet; it forwards the click and clicked view to
 * selectCode39.
 */
public final class BarcodeFormatPickerClickListener3 implements View.OnClickListener {
    public final BottomSheetBarcodeFormatPicker bottomSheet;

    public BarcodeFormatPickerClickListener3(BottomSheetBarcodeFormatPicker barcodeFormatPickerBottomSheet) {
        this.bottomSheet = barcodeFormatPickerBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.bottomSheet.selectCode39(view);
    }
}
