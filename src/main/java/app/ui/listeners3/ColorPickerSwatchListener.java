/*
 * Forwards the colour int chosen in a Spectrum palette to the colour picker sheet's
 * onSwatchSelected, without changing it.
 */
package app.ui.listeners3;

import com.beltalia.michael.qrtools.ui.bottomsheets.ColorPickerBottomSheet;
import com.thebluealliance.spectrum.SpectrumPalette;

public final class ColorPickerSwatchListener implements SpectrumPalette.OnColorSelectedListener {
    public final ColorPickerBottomSheet bottomSheet;

    public ColorPickerSwatchListener(ColorPickerBottomSheet colorPickerBottomSheet) {
        this.bottomSheet = colorPickerBottomSheet;
    }

    @Override // com.thebluealliance.spectrum.SpectrumPalette.OnColorSelectedListener
    public final void onColorSelected(int i) {
        // The int goes through exactly as the palette reports it; nothing here checks its range or
        // alpha.
        this.bottomSheet.onSwatchSelected(i);
    }
}
