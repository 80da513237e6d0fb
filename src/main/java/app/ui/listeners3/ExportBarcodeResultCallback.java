package app.ui.listeners3;

import com.beltalia.michael.qrtools.ui.bottomsheets.ExportBarcodeBottomSheet;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Routes the file picker's result to the export sheet. An argument that is not an ActivityResult
 * fails the cast.
 */
public final class ExportBarcodeResultCallback implements ActivityResultCallback {
    public final ExportBarcodeBottomSheet sheet;

    public ExportBarcodeResultCallback(ExportBarcodeBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onActivityResult(Object event) {
        ExportBarcodeBottomSheet.onSaveResult(sheet, (ActivityResult) event);
    }
}
