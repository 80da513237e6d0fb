package app.ui.listeners3;

import com.beltalia.michael.qrtools.ui.bottomsheets.CreateBackupResultBottomSheet;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Passes activity results to the backup result sheet's onCreateDocumentResult.
 */
public final class CreateBackupResultCallback implements ActivityResultCallback {
    public final CreateBackupResultBottomSheet bottomSheet;

    public CreateBackupResultCallback(CreateBackupResultBottomSheet createBackupResultBottomSheet) {
        this.bottomSheet = createBackupResultBottomSheet;
    }

    @Override // ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Null passes the cast; any value that is not an ActivityResult throws ClassCastException.
        CreateBackupResultBottomSheet.onCreateDocumentResult(this.bottomSheet, (ActivityResult) obj);
    }
}
