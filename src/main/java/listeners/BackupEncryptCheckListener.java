package listeners;

import android.widget.CompoundButton;

import com.beltalia.michael.qrtools.ui.views.info.BackupRestoreFragment;

public final /* synthetic */ class BackupEncryptCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final /* synthetic */ BackupRestoreFragment f$0;

    public /* synthetic */ BackupEncryptCheckListener(BackupRestoreFragment backupRestoreFragment) {
        this.f$0 = backupRestoreFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Each checked change, with the button and its new state, goes to applyIncludeData on
        // the captured fragment.
        this.f$0.applyIncludeData(compoundButton, z);
    }
}
