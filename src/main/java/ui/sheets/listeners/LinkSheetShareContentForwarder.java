package ui.sheets.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.barcodeContentOverviews.BottomSheetLink;

/**
 * Forwards clicks to BottomSheetLink.shareContent, passing the held sheet and the clicked
 * view.
 */
public final class LinkSheetShareContentForwarder implements View.OnClickListener {
    public final BottomSheetLink sheet;

    public LinkSheetShareContentForwarder(BottomSheetLink sh) {
        this.sheet = sh;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.sheet.shareContent(v);
    }
}
