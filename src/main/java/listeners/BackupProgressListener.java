/*
 * Function1 bound to one BackupRestoreFragment. invoke casts its argument to
 * BackupRestoreViewModel.Options, passes it to handleOptionsChange and returns Unit.INSTANCE; an
 * argument of another type throws ClassCastException.
 */
package listeners;

import com.beltalia.michael.qrtools.ui.views.info.BackupRestoreFragment;

import ac.BackupRestoreViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class BackupProgressListener implements Function1 {
    public final /* synthetic */ BackupRestoreFragment f$0;

    public /* synthetic */ BackupProgressListener(BackupRestoreFragment backupRestoreFragment) {
        this.f$0 = backupRestoreFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        this.f$0.handleOptionsChange((BackupRestoreViewModel.Options) obj);
        return Unit.INSTANCE;
    }
}
