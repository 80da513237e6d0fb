package app.ui.listeners3;

import com.beltalia.michael.qrtools.ui.bottomsheets.StorageInfoBottomSheet;

import events.ChangeEvent;
import events.ChangeEventListener;

/**
 * Delivers the CSV picker result event to the storage-info sheet. A non-ChangeEvent argument fails
 * the cast.
 */
public final class StorageInfoResultCallback implements ChangeEventListener {
    public final StorageInfoBottomSheet sheet;

    public StorageInfoResultCallback(StorageInfoBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onChange(Object event) {
        StorageInfoBottomSheet.onCsvPickerResult(sheet, (ChangeEvent) event);
    }
}
