package app.ui.listeners3;

import android.net.Uri;

import com.beltalia.michael.qrtools.ui.bottomsheets.BarcodeStylingBottomSheet;

import events.ChangeEventListener;

/**
 * Passes each change value to the styling sheet's onUriResult handler.
 */
public final class BarcodeStylingUriCallback implements ChangeEventListener {
    public final BarcodeStylingBottomSheet bottomSheet;

    public BarcodeStylingUriCallback(BarcodeStylingBottomSheet barcodeStylingBottomSheet) {
        this.bottomSheet = barcodeStylingBottomSheet;
    }

    @Override // events.ChangeEventListener
    public final void onChange(Object obj) {
        // A null value passes the cast; any non-Uri value throws ClassCastException.
        BarcodeStylingBottomSheet.onUriResult(this.bottomSheet, (Uri) obj);
    }
}
