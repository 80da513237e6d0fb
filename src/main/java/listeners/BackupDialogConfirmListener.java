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
        // Passes the dialog and the clicked button index to onRestoreConfirmClick on the captured
        // fragment.
        BackupRestoreFragment.onRestoreConfirmClick(this.f$0, dialogInterface, i);
    }
}
