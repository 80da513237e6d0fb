/*
 * Relays each LiveData value to GeneratorWifiFragment.onWifiChanged after casting it to WifiItem;
 * a value of any other type throws ClassCastException.
 */
package app.generator;

import app.barcode.WifiItem;

import androidx.lifecycle.Observer;

public final class ChipOptionsStateObserver implements Observer {
    public final GeneratorWifiFragment fragment;

    public ChipOptionsStateObserver(GeneratorWifiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        this.fragment.onWifiChanged((WifiItem) it);
    }
}
