package app.ui.listeners3;

import com.beltalia.michael.qrtools.ui.bottomsheets.CreateBackupResultBottomSheet;

import events.ChangeEvent;
import events.ChangeEventListener;

/**
 * Passes change values to the backup result sheet's onCreateDocumentResult.
 */
public final class CreateBackupResultCallback implements ChangeEventListener {
    public final CreateBackupResultBottomSheet bottomSheet;

    public CreateBackupResultCallback(CreateBackupResultBottomSheet createBackupResultBottomSheet) {
        this.bottomSheet = createBackupResultBottomSheet;
    }

    @Override // events.ChangeEventListener
    public final void onChange(Object obj) {
        // Null passes the cast; any value that is not a ChangeEvent throws ClassCastException.
        CreateBackupResultBottomSheet.onCreateDocumentResult(this.bottomSheet, (ChangeEvent) obj);
    }
}
