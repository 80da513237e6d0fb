/*
 * Relays each checked change of a compound button to the static
 * StorageFilterBottomSheet.onSaveFilterToggled, with the sheet captured at construction as first
 * argument.
 */
package app.ui.listeners3;

import android.widget.CompoundButton;

import com.beltalia.michael.qrtools.ui.bottomsheets.StorageFilterBottomSheet;

public final class StorageFilterSaveFilterCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final StorageFilterBottomSheet bottomSheet;

    public StorageFilterSaveFilterCheckedListener(StorageFilterBottomSheet storageFilterBottomSheet) {
        this.bottomSheet = storageFilterBottomSheet;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        StorageFilterBottomSheet.onSaveFilterToggled(this.bottomSheet, compoundButton, z);
    }
}
