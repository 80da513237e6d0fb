/*
 * The target sheet is fixed at construction and nothing is filtered: whatever the group reports,
 * even an empty selection, reaches the sheet as is.
 */
package app.ui.listeners3;

import com.google.android.material.chip.ChipGroup;
import com.beltalia.michael.qrtools.ui.bottomsheets.BarcodeStylingBottomSheet;

import java.util.List;

/**
 * Forwards eye-style chip group changes to the styling sheet's onBallFrameShapeChecked.
 */
public final class BarcodeStylingBallFrameShapeChipGroupListener implements ChipGroup.OnCheckedStateChangeListener {
    public final BarcodeStylingBottomSheet bottomSheet;

    public BarcodeStylingBallFrameShapeChipGroupListener(BarcodeStylingBottomSheet barcodeStylingBottomSheet) {
        this.bottomSheet = barcodeStylingBottomSheet;
    }

    @Override // com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener
    public final void onCheckedChanged(ChipGroup chipGroup, List list) {
        this.bottomSheet.onBallFrameShapeChecked(chipGroup, list);
    }
}
