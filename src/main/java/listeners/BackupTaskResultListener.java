/*
 * Function1 bound to one BackupRestoreFragment. invoke casts its argument to
 * BackupRestoreViewModel.Mode, passes it to handleModeChange and returns Unit.INSTANCE; an
 * argument of another type throws ClassCastException.
 */
package listeners;

import com.beltalia.michael.qrtools.ui.views.info.BackupRestoreFragment;

import ac.BackupRestoreViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class BackupTaskResultListener implements Function1 {
    public final /* synthetic */ BackupRestoreFragment f$0;

    public /* synthetic */ BackupTaskResultListener(BackupRestoreFragment backupRestoreFragment) {
        this.f$0 = backupRestoreFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        this.f$0.handleModeChange((BackupRestoreViewModel.Mode) obj);
        return Unit.INSTANCE;
    }
}
