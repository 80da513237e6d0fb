package listeners;

import android.net.Uri;

import com.beltalia.michael.qrtools.ui.views.info.BackupRestoreFragment;

import androidx.activity.result.ActivityResultCallback;

public final /* synthetic */ class BackupFilePickedListener implements ActivityResultCallback {
    public final /* synthetic */ BackupRestoreFragment f$0;

    public /* synthetic */ BackupFilePickedListener(BackupRestoreFragment backupRestoreFragment) {
        this.f$0 = backupRestoreFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The changed value must be a Uri, or the cast throws ClassCastException before
        // handleUriPicked runs.
        this.f$0.handleUriPicked((Uri) obj);
    }
}
