/*
 * Feeds Material slider value changes to ScannerFragment.onZoomChanged through a typed helper
 * method.
 */
package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.ScannerFragment;

public final class ScannerSliderListener implements com.google.android.material.slider.BaseOnChangeListener {
    public final ScannerFragment fragment;

    public ScannerSliderListener(ScannerFragment scannerFragment) {
        this.fragment = scannerFragment;
    }

    @Override // com.google.android.material.slider.BaseOnChangeListener
    public final void onValueChange(Object obj, float f, boolean z) {
        // BaseOnChangeListener is used raw here, so the slider arrives as Object and is cast to
        // Slider; any other type throws ClassCastException.
        onSliderChange((com.google.android.material.slider.Slider) obj, f, z);
    }

    /**
     * f is the new value and z is true when the user made the change; both reach onZoomChanged
     * unchanged.
     */
    public final void onSliderChange(com.google.android.material.slider.Slider slider, float f, boolean z) {
        this.fragment.onZoomChanged(slider, f, z);
    }
}
