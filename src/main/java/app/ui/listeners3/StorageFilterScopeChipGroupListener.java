/*
 * Relays each checked-state change of a chip group to the static
 * StorageFilterBottomSheet.onScopeGroupChecked, with the sheet captured at construction as first
 * argument.
 */
package app.ui.listeners3;

import com.google.android.material.chip.ChipGroup;
import com.beltalia.michael.qrtools.ui.bottomsheets.StorageFilterBottomSheet;

import java.util.List;

public final class StorageFilterScopeChipGroupListener implements ChipGroup.OnCheckedStateChangeListener {
    public final StorageFilterBottomSheet bottomSheet;

    public StorageFilterScopeChipGroupListener(StorageFilterBottomSheet storageFilterBottomSheet) {
        this.bottomSheet = storageFilterBottomSheet;
    }

    @Override // com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener
    public final void onCheckedChanged(ChipGroup chipGroup, List list) {
        StorageFilterBottomSheet.onScopeGroupChecked(this.bottomSheet, chipGroup, list);
    }
}
