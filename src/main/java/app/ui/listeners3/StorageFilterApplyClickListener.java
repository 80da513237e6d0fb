/*
 * Relays each click to the static StorageFilterBottomSheet.onApplyClicked, passing the sheet
 * captured at construction first and the clicked view second; the listener keeps no other state.
 */
package app.ui.listeners3;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.StorageFilterBottomSheet;

public final class StorageFilterApplyClickListener implements View.OnClickListener {
    public final StorageFilterBottomSheet bottomSheet;

    public StorageFilterApplyClickListener(StorageFilterBottomSheet storageFilterBottomSheet) {
        this.bottomSheet = storageFilterBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StorageFilterBottomSheet.onApplyClicked(this.bottomSheet, view);
    }
}
