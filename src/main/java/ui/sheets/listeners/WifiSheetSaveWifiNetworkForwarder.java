package ui.sheets.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.barcodeContentOverviews.BottomSheetWifi;

/**
 * Forwards clicks to BottomSheetWifi.saveWifiNetwork, passing the held sheet and the clicked view.
 */
public final class WifiSheetSaveWifiNetworkForwarder implements View.OnClickListener {
    public final BottomSheetWifi sheet;

    public WifiSheetSaveWifiNetworkForwarder(BottomSheetWifi sh) {
        this.sheet = sh;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.sheet.saveWifiNetwork(v);
    }
}
