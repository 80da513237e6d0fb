/*
 * Sends clicks on its view to the storage info sheet's static dispatchDeleteClick, together with
 * the sheet given at construction and the clicked view.
 */
package app.ui.listeners3;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.StorageInfoBottomSheet;

public final class StorageInfoClickListener implements View.OnClickListener {
    public final StorageInfoBottomSheet bottomSheet;

    public StorageInfoClickListener(StorageInfoBottomSheet storageInfoBottomSheet) {
        this.bottomSheet = storageInfoBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The handler is static, so the sheet is passed explicitly.
        StorageInfoBottomSheet.dispatchDeleteClick(this.bottomSheet, view);
    }
}
