package listeners;

import android.content.DialogInterface;

import com.beltalia.michael.qrtools.ui.views.info.BackupRestoreFragment;

public final /* synthetic */ class BackupDialogConfirmListener implements DialogInterface.OnClickListener {
    public final /* synthetic */ BackupRestoreFragment f$0;

    public /* synthetic */ BackupDialogConfirmListener(BackupRestoreFragment backupRestoreFragment) {
        this.f$0 = backupRestoreFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Passes the dialog and the clicked button index to onRestoreConfirmed on the captured
        // fragment.
        this.f$0.onRestoreConfirmed(dialogInterface, i);
    }
}
