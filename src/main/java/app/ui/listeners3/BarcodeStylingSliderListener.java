/*
 * Adapts the Material slider's untyped change callback to the barcode styling sheet. onValueChange
 * casts the source to Slider and passes the source, the new value and the from-user flag through
 * onSliderChanged to the sheet's static onSliderValueChanged.
 */
package app.ui.listeners3;

import com.google.android.material.slider.Slider;
import com.beltalia.michael.qrtools.ui.bottomsheets.BarcodeStylingBottomSheet;

public final class BarcodeStylingSliderListener implements com.google.android.material.slider.BaseOnChangeListener {
    public final BarcodeStylingBottomSheet bottomSheet;

    public BarcodeStylingSliderListener(BarcodeStylingBottomSheet barcodeStylingBottomSheet) {
        this.bottomSheet = barcodeStylingBottomSheet;
    }

    @Override // com.google.android.material.slider.BaseOnChangeListener
    public final void onValueChange(Object obj, float f, boolean z) {
        // The listener is implemented raw, so the source arrives as Object; a source that is not a
        // Slider throws ClassCastException.
        onSliderChanged((Slider) obj, f, z);
    }

    public final void onSliderChanged(Slider slider, float f, boolean z) {
        BarcodeStylingBottomSheet.onSliderValueChanged(this.bottomSheet, slider, f, z);
    }
}
