/*
 * Relays each click to the static StorageFilterBottomSheet.onClearClicked, passing the sheet
 * captured at construction first and the clicked view second; the listener keeps no other state.
 */
package app.ui.listeners3;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.StorageFilterBottomSheet;

public final class StorageFilterClearClickListener implements View.OnClickListener {
    public final StorageFilterBottomSheet bottomSheet;

    public StorageFilterClearClickListener(StorageFilterBottomSheet storageFilterBottomSheet) {
        this.bottomSheet = storageFilterBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StorageFilterBottomSheet.onClearClicked(this.bottomSheet, view);
    }
}
