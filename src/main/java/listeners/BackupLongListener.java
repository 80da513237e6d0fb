package listeners;

import com.beltalia.michael.qrtools.ui.views.info.BackupRestoreFragment;

import id.Function1;

public final /* synthetic */ class BackupLongListener implements Function1 {
    public final /* synthetic */ BackupRestoreFragment f$0;

    public /* synthetic */ BackupLongListener(BackupRestoreFragment backupRestoreFragment) {
        this.f$0 = backupRestoreFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Long, or the cast throws ClassCastException before
        // onLastBackupChanged runs.
        return BackupRestoreFragment.onLastBackupChanged(this.f$0, (Long) obj);
    }
}
