/*
 * Forwards each checked-state change of the storage filter's type chip group to
 * StorageFilterBottomSheet.onTypeGroupChecked, together with the sheet given at construction.
 */
package app.ui.listeners3;

import com.google.android.material.chip.ChipGroup;
import com.beltalia.michael.qrtools.ui.bottomsheets.StorageFilterBottomSheet;

import java.util.List;

public final class StorageFilterTypeChipGroupListener implements ChipGroup.OnCheckedStateChangeListener {
    public final StorageFilterBottomSheet bottomSheet;

    public StorageFilterTypeChipGroupListener(StorageFilterBottomSheet storageFilterBottomSheet) {
        this.bottomSheet = storageFilterBottomSheet;
    }

    @Override // com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener
    public final void onCheckedChanged(ChipGroup chipGroup, List list) {
        // The handler is static, so the sheet goes in as an argument; the list holds the IDs of
        // the chips now checked.
        StorageFilterBottomSheet.onTypeGroupChecked(this.bottomSheet, chipGroup, list);
    }
}
