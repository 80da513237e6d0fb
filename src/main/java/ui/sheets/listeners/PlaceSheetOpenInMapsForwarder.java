package ui.sheets.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.barcodeContentOverviews.BottomSheetPlace;

/**
 * Forwards clicks to BottomSheetPlace.openInMaps, passing the held sheet and the clicked
 * view.
 */
public final class PlaceSheetOpenInMapsForwarder implements View.OnClickListener {
    public final BottomSheetPlace sheet;

    public PlaceSheetOpenInMapsForwarder(BottomSheetPlace sh) {
        this.sheet = sh;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.sheet.openInMaps(v);
    }
}
