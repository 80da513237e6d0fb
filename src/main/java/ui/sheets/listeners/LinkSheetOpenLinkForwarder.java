package ui.sheets.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.barcodeContentOverviews.BottomSheetLink;

/**
 * Forwards clicks to BottomSheetLink.openLink, passing the held sheet and the clicked view.
 */
public final class LinkSheetOpenLinkForwarder implements View.OnClickListener {
    public final BottomSheetLink sheet;

    public LinkSheetOpenLinkForwarder(BottomSheetLink sh) {
        this.sheet = sh;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.sheet.openLink(v);
    }
}
