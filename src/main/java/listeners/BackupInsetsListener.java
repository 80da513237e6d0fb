/*
 * OnApplyWindowInsetsListener bound to one BackupRestoreFragment. It hands each view and
 * WindowInsetsCompat to the fragment's onApplyInsets and returns that method's result unchanged as
 * the listener's answer.
 */
package listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.info.BackupRestoreFragment;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final /* synthetic */ class BackupInsetsListener implements OnApplyWindowInsetsListener {
    public final /* synthetic */ BackupRestoreFragment f$0;

    public /* synthetic */ BackupInsetsListener(BackupRestoreFragment backupRestoreFragment) {
        this.f$0 = backupRestoreFragment;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsCompat) {
        return this.f$0.onApplyInsets(view, insetsCompat);
    }
}
