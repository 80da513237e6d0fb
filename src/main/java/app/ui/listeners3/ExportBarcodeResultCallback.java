package app.ui.listeners3;

import com.beltalia.michael.qrtools.ui.bottomsheets.ExportBarcodeBottomSheet;

import events.ChangeEvent;
import events.ChangeEventListener;

/**
 * Routes a save-result change event to the export sheet. An argument that is not a ChangeEvent
 * fails the cast.
 */
public final class ExportBarcodeResultCallback implements ChangeEventListener {
    public final ExportBarcodeBottomSheet sheet;

    public ExportBarcodeResultCallback(ExportBarcodeBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onChange(Object event) {
        ExportBarcodeBottomSheet.onSaveResult(sheet, (ChangeEvent) event);
    }
}
