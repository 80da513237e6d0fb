package listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.info.BackupRestoreFragment;

import insets.InsetsCompat;
import insets.InsetsListener;

public final /* synthetic */ class BackupInsetsListener implements InsetsListener {
    public final /* synthetic */ BackupRestoreFragment f$0;

    public /* synthetic */ BackupInsetsListener(BackupRestoreFragment backupRestoreFragment) {
        this.f$0 = backupRestoreFragment;
    }

    @Override
    public final InsetsCompat onApplyWindowInsets(View view, InsetsCompat insetsCompat) {
        // Returns whatever onApplyInsets returns for the captured BackupRestoreFragment, so that
        // result becomes the listener's answer.
        return BackupRestoreFragment.onApplyInsets(this.f$0, view, insetsCompat);
    }
}
