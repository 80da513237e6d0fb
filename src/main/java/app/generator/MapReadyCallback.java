/*
 * Carries an owner fragment and a GeoLocation into the map-ready callback, then passes both, with
 * the ready map, to LocationPickerFragment.updateMap.
 */
package app.generator;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import app.barcode.GeoLocation;

public final class MapReadyCallback implements OnMapReadyCallback {
    public final LocationPickerFragment owner;
    /**
     * Set at construction and used only once the map arrives.
     */
    public final GeoLocation payload;

    public MapReadyCallback(LocationPickerFragment owner, GeoLocation payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        LocationPickerFragment.updateMap(this.owner, this.payload, map);
    }
}
