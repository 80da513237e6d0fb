package listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.info.BackupRestoreFragment;

public final /* synthetic */ class BackupFolderClickListener implements View.OnClickListener {
    public final /* synthetic */ BackupRestoreFragment f$0;

    public /* synthetic */ BackupFolderClickListener(BackupRestoreFragment backupRestoreFragment) {
        this.f$0 = backupRestoreFragment;
    }

    @Override
    public final void onClick(View view) {
        // Every click goes to onPickFileClick on the BackupRestoreFragment captured at
        // construction.
        this.f$0.onPickFileClick(view);
    }
}
