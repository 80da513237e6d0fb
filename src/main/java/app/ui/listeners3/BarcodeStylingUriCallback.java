/*
 * Receives the result of an activity-result launch and hands it, cast to Uri, to the barcode
 * styling sheet's onLogoPicked.
 */
package app.ui.listeners3;

import android.net.Uri;

import com.beltalia.michael.qrtools.ui.bottomsheets.BarcodeStylingBottomSheet;

import androidx.activity.result.ActivityResultCallback;

/**
 * Passes each change value to the styling sheet's onLogoPicked handler.
 */
public final class BarcodeStylingUriCallback implements ActivityResultCallback {
    public final BarcodeStylingBottomSheet bottomSheet;

    public BarcodeStylingUriCallback(BarcodeStylingBottomSheet barcodeStylingBottomSheet) {
        this.bottomSheet = barcodeStylingBottomSheet;
    }

    @Override // ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Null passes the cast and reaches onLogoPicked unchanged; a result of any other type
        // throws ClassCastException.
        this.bottomSheet.onLogoPicked((Uri) obj);
    }
}
