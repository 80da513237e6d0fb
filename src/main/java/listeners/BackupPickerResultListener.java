package listeners;

import com.beltalia.michael.qrtools.ui.views.info.BackupRestoreFragment;

import backup.BackupRestoreViewModel;

import id.Function1;

public final /* synthetic */ class BackupPickerResultListener implements Function1 {
    public final /* synthetic */ BackupRestoreFragment f$0;

    public /* synthetic */ BackupPickerResultListener(BackupRestoreFragment backupRestoreFragment) {
        this.f$0 = backupRestoreFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a BackupRestoreViewModel.FileName, or the cast throws
        // ClassCastException.
        return BackupRestoreFragment.onFilenameChanged(this.f$0, (BackupRestoreViewModel.FileName) obj);
    }
}
