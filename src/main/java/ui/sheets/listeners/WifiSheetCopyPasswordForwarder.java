package ui.sheets.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.barcodeContentOverviews.BottomSheetWifi;

/**
 * Forwards clicks to BottomSheetWifi.copyPassword, passing the held sheet and the clicked
 * view.
 */
public final class WifiSheetCopyPasswordForwarder implements View.OnClickListener {
    public final BottomSheetWifi sheet;

    public WifiSheetCopyPasswordForwarder(BottomSheetWifi sh) {
        this.sheet = sh;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.sheet.copyPassword(v);
    }
}
