package app.ui.listeners3;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.BottomSheetBarcodeFormatPicker;

/**
 * Click listener tied to one format picker sheet; it forwards the click and clicked view to
 * selectUpce.
 */
public final class BarcodeFormatPickerClickListener2 implements View.OnClickListener {
    public final BottomSheetBarcodeFormatPicker bottomSheet;

    public BarcodeFormatPickerClickListener2(BottomSheetBarcodeFormatPicker barcodeFormatPickerBottomSheet) {
        this.bottomSheet = barcodeFormatPickerBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.bottomSheet.selectUpce(view);
    }
}
