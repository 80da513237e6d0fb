/*
 * Dialog button listener for the storage sheet; each press calls the static dispatchDeleteDatabase
 * with the stored sheet, the dialog and the pressed button's which code.
 */
package app.ui.listeners3;

import android.content.DialogInterface;

import com.beltalia.michael.qrtools.ui.bottomsheets.StorageInfoBottomSheet;

public final class StorageInfoDialogClickListener implements DialogInterface.OnClickListener {
    public final StorageInfoBottomSheet sheet;

    public StorageInfoDialogClickListener(StorageInfoBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        StorageInfoBottomSheet.dispatchDeleteDatabase(sheet, dialog, which);
    }
}
