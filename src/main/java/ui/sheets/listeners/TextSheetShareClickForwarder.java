package ui.sheets.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.barcodeContentOverviews.BottomSheetText;

/**
 * Forwards clicks to BottomSheetText.dispatchShareClick, passing the held sheet and the clicked view.
 */
public final class TextSheetShareClickForwarder implements View.OnClickListener {
    public final BottomSheetText sheet;

    public TextSheetShareClickForwarder(BottomSheetText sh) {
        this.sheet = sh;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        BottomSheetText.dispatchShareClick(this.sheet, v);
    }
}
