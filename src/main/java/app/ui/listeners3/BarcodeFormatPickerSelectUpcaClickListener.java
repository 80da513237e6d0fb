package app.ui.listeners3;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.BottomSheetBarcodeFormatPicker;

/**
 * Click listener tied to one format picker sheet; it forwards the click and clicked view to
 * selectUpca.
 */
public final class BarcodeFormatPickerSelectUpcaClickListener implements View.OnClickListener {
    public final BottomSheetBarcodeFormatPicker bottomSheet;

    public BarcodeFormatPickerSelectUpcaClickListener(BottomSheetBarcodeFormatPicker barcodeFormatPickerBottomSheet) {
        this.bottomSheet = barcodeFormatPickerBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.bottomSheet.selectUpca(view);
    }
}
