/* Stand-in for Google Maps' UiSettings (see MapView): the stand-in map takes no gestures anyway. */
package com.google.android.gms.maps;

public final class UiSettings {
    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }
}
