/*
 * Relays each checked change of a compound button to the static
 * StorageFilterBottomSheet.onOptionToggled, with the sheet captured at construction as first
 * argument.
 */
package app.ui.listeners3;

import android.widget.CompoundButton;

import com.beltalia.michael.qrtools.ui.bottomsheets.StorageFilterBottomSheet;

public final class StorageFilterOptionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final StorageFilterBottomSheet bottomSheet;

    public StorageFilterOptionCheckedListener(StorageFilterBottomSheet storageFilterBottomSheet) {
        this.bottomSheet = storageFilterBottomSheet;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        StorageFilterBottomSheet.onOptionToggled(this.bottomSheet, compoundButton, z);
    }
}
