package app.ui.listeners3;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.BarcodeFormatPickerBottomSheet;

/**
 * Click listener tied to one format picker sheet; it forwards the click and the clicked view to
 * onPdf417Click.
 */
public final class BarcodeFormatPickerClickListener10 implements View.OnClickListener {
    public final BarcodeFormatPickerBottomSheet bottomSheet;

    public BarcodeFormatPickerClickListener10(BarcodeFormatPickerBottomSheet barcodeFormatPickerBottomSheet) {
        this.bottomSheet = barcodeFormatPickerBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BarcodeFormatPickerBottomSheet.onPdf417Click(this.bottomSheet, view);
    }
}
