package listeners;

import android.net.Uri;

import com.beltalia.michael.qrtools.ui.views.info.BackupRestoreFragment;

import callback.ChangeEventListener;

public final /* synthetic */ class BackupFilePickedListener implements ChangeEventListener {
    public final /* synthetic */ BackupRestoreFragment f$0;

    public /* synthetic */ BackupFilePickedListener(BackupRestoreFragment backupRestoreFragment) {
        this.f$0 = backupRestoreFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The changed value must be a Uri, or the cast throws ClassCastException before
        // onUriPicked runs.
        BackupRestoreFragment.onUriPicked(this.f$0, (Uri) obj);
    }
}
