package listeners;

import com.beltalia.michael.qrtools.ui.views.info.BackupRestoreFragment;

import ac.BackupRestoreViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class BackupPickerResultListener implements Function1 {
    public final /* synthetic */ BackupRestoreFragment f$0;

    public /* synthetic */ BackupPickerResultListener(BackupRestoreFragment backupRestoreFragment) {
        this.f$0 = backupRestoreFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a BackupRestoreViewModel.Filename, or the cast throws
        // ClassCastException.
        this.f$0.handleFilenameChange((BackupRestoreViewModel.Filename) obj);
        return Unit.INSTANCE;
    }
}
