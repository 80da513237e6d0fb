/*
 * Relays check-state changes from a Material button toggle group to the colour picker sheet's
 * onToggleChecked, passing the group, the button id and the checked flag.
 */
package app.ui.listeners3;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.beltalia.michael.qrtools.ui.bottomsheets.ColorPickerBottomSheet;

public final class ColorPickerToggleGroupListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final ColorPickerBottomSheet bottomSheet;

    public ColorPickerToggleGroupListener(ColorPickerBottomSheet colorPickerBottomSheet) {
        this.bottomSheet = colorPickerBottomSheet;
    }

    @Override // com.google.android.material.button.MaterialButtonToggleGroup.OnButtonCheckedListener
    public final void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int i, boolean z) {
        // The group reports buttons becoming unchecked as well as checked; z tells which, and both
        // cases reach the sheet.
        this.bottomSheet.onToggleChecked(materialButtonToggleGroup, i, z);
    }
}
