/*
 * Relays each checked-state change of a chip group to onDotShapeChecked of the styling sheet given
 * at construction, passing the group and the list of checked chip IDs unchanged, even when that
 * list is empty.
 */
package app.ui.listeners3;

import com.google.android.material.chip.ChipGroup;
import com.beltalia.michael.qrtools.ui.bottomsheets.BarcodeStylingBottomSheet;

import java.util.List;

public final class BarcodeStylingDotShapeChipGroupListener implements ChipGroup.OnCheckedStateChangeListener {
    public final BarcodeStylingBottomSheet bottomSheet;

    public BarcodeStylingDotShapeChipGroupListener(BarcodeStylingBottomSheet barcodeStylingBottomSheet) {
        this.bottomSheet = barcodeStylingBottomSheet;
    }

    @Override // com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener
    public final void onCheckedChanged(ChipGroup chipGroup, List list) {
        this.bottomSheet.onDotShapeChecked(chipGroup, list);
    }
}
