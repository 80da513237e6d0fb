package listeners;

import com.beltalia.michael.qrtools.ui.views.info.BackupRestoreFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class BackupLongListener implements Function1 {
    public final /* synthetic */ BackupRestoreFragment f$0;

    public /* synthetic */ BackupLongListener(BackupRestoreFragment backupRestoreFragment) {
        this.f$0 = backupRestoreFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Long, or the cast throws ClassCastException before
        // handleLastBackupChange runs.
        this.f$0.handleLastBackupChange((Long) obj);
        return Unit.INSTANCE;
    }
}
