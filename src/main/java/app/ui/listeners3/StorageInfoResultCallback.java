package app.ui.listeners3;

import com.beltalia.michael.qrtools.ui.bottomsheets.StorageInfoBottomSheet;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Delivers the CSV picker result event to the storage-info sheet. A non-ActivityResult argument
 * fails the cast.
 */
public final class StorageInfoResultCallback implements ActivityResultCallback {
    public final StorageInfoBottomSheet sheet;

    public StorageInfoResultCallback(StorageInfoBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onActivityResult(Object event) {
        StorageInfoBottomSheet.dispatchCsvResult(sheet, (ActivityResult) event);
    }
}
