package ui.sheets.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.barcodeContentOverviews.BottomSheetLink;

/**
 * Forwards clicks to BottomSheetLink.beginUrlCheck, passing the held sheet and the clicked view.
 */
public final class LinkSheetBeginUrlCheckForwarder implements View.OnClickListener {
    public final BottomSheetLink sheet;

    public LinkSheetBeginUrlCheckForwarder(BottomSheetLink sh) {
        this.sheet = sh;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.sheet.beginUrlCheck(v);
    }
}
