package app.ui.listeners3;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.BarcodeFormatPickerBottomSheet;

/**
 * Click listener tied to one format picker sheet; it forwards the click and clicked view to
 * onUpcaClick.
 */
public final class BarcodeFormatPickerClickListener13 implements View.OnClickListener {
    public final BarcodeFormatPickerBottomSheet bottomSheet;

    public BarcodeFormatPickerClickListener13(BarcodeFormatPickerBottomSheet barcodeFormatPickerBottomSheet) {
        this.bottomSheet = barcodeFormatPickerBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BarcodeFormatPickerBottomSheet.onUpcaClick(this.bottomSheet, view);
    }
}
