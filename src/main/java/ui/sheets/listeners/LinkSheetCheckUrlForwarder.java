package ui.sheets.listeners;

import com.beltalia.michael.qrtools.ui.bottomsheets.barcodeContentOverviews.BottomSheetLink;

/**
 * Runnable that calls BottomSheetLink.checkUrl with the held sheet. No view is involved.
 */
public final class LinkSheetCheckUrlForwarder implements Runnable {
    public final BottomSheetLink sheet;

    public LinkSheetCheckUrlForwarder(BottomSheetLink sh) {
        this.sheet = sh;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.sheet.checkUrl();
    }
}
