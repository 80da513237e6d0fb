/*
 * Slider change listener for the styling sheet: onValueChange casts its Object source to Slider
 * and passes it, with value and fromUser unchanged, to the sheet's onDotSizeChanged.
 */
package app.ui.listeners3;

import com.google.android.material.slider.Slider;
import com.beltalia.michael.qrtools.ui.bottomsheets.BarcodeStylingBottomSheet;

public final class BarcodeStylingDotSizeListener implements com.google.android.material.slider.BaseOnChangeListener {
    public final BarcodeStylingBottomSheet sheet;

    public BarcodeStylingDotSizeListener(BarcodeStylingBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onValueChange(Object o, float value, boolean fromUser) {
        // A source that is not a Slider fails this cast.
        onSliderChanged((Slider) o, value, fromUser);
    }

    public final void onSliderChanged(Slider slider, float value, boolean fromUser) {
        sheet.onDotSizeChanged(slider, value, fromUser);
    }
}
