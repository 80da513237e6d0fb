package ui.sheets.listeners;

import com.beltalia.michael.qrtools.ui.bottomsheets.barcodeContentOverviews.BottomSheetLink;

import functions.Function1;

/**
 * Passes a failure to BottomSheetLink.onUrlCheckError and returns its result. A non-Throwable
 * argument throws ClassCastException.
 */
public final class LinkSheetCallbackForwarderH implements Function1 {
    public final BottomSheetLink sheet;

    public LinkSheetCallbackForwarderH(BottomSheetLink sh) {
        this.sheet = sh;
    }

    @Override // functions.Function1
    public final Object invoke(Object p) {
        return BottomSheetLink.onUrlCheckError(this.sheet, (Throwable) p);
    }
}
