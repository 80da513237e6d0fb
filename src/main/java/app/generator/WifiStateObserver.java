/*
 * Relays each observed value, cast to GeoLocation, to LocationPickerFragment.applyLocation along
 * with the owner fragment; a value of any other type fails the cast.
 */
package app.generator;

import androidx.lifecycle.Observer;

import app.barcode.GeoLocation;

public final class WifiStateObserver implements Observer {
    public final LocationPickerFragment owner;

    public WifiStateObserver(LocationPickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        LocationPickerFragment.applyLocation(this.owner, (GeoLocation) value);
    }
}
