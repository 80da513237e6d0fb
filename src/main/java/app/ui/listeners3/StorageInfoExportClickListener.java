/*
 * Click listener bound to one storage sheet; each click calls the sheet class's static
 * dispatchCsvExport with the stored sheet and the clicked view.
 */
package app.ui.listeners3;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.StorageInfoBottomSheet;

public final class StorageInfoExportClickListener implements View.OnClickListener {
    public final StorageInfoBottomSheet sheet;

    public StorageInfoExportClickListener(StorageInfoBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        StorageInfoBottomSheet.dispatchCsvExport(sheet, view);
    }
}
