/*
 * Typed slider listener for the export sheet: it needs no cast, and onValueChange goes through
 * onSliderChanged to the static applyResolution with the stored sheet, the slider, the value and
 * fromUser.
 */
package app.ui.listeners3;

import com.google.android.material.slider.Slider;
import com.beltalia.michael.qrtools.ui.bottomsheets.ExportBarcodeBottomSheet;

public final class ExportBarcodeSliderListener implements Slider.OnChangeListener {
    public final ExportBarcodeBottomSheet sheet;

    public ExportBarcodeSliderListener(ExportBarcodeBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        onSliderChanged(slider, value, fromUser);
    }

    public final void onSliderChanged(Slider slider, float value, boolean fromUser) {
        ExportBarcodeBottomSheet.applyResolution(sheet, slider, value, fromUser);
    }
}
