package ui.sheets.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.barcodeContentOverviews.BottomSheetWifi;

/**
 * Forwards clicks to BottomSheetWifi.onTogglePassword, passing the held sheet and the
 * clicked view.
 */
public final class WifiSheetTogglePasswordForwarder implements View.OnClickListener {
    public final BottomSheetWifi sheet;

    public WifiSheetTogglePasswordForwarder(BottomSheetWifi sh) {
        this.sheet = sh;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.sheet.onTogglePassword(v);
    }
}
