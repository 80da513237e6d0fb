package ui.sheets.listeners;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.beltalia.michael.qrtools.ui.bottomsheets.barcodeContentOverviews.BottomSheetPlace;

/**
 * Hands the map from the map-ready callback to BottomSheetPlace.showLocationOnMap, together with the held
 * sheet.
 */
public final class PlaceSheetShowLocationOnMapForwarder implements OnMapReadyCallback {
    public final BottomSheetPlace sheet;

    public PlaceSheetShowLocationOnMapForwarder(BottomSheetPlace sh) {
        this.sheet = sh;
    }

    @Override // com.google.android.gms.maps.OnMapReadyCallback
    public final void onMapReady(GoogleMap map) {
        this.sheet.showLocationOnMap(map);
    }
}
