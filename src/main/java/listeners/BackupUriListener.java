package listeners;

import android.net.Uri;

import com.beltalia.michael.qrtools.ui.views.info.BackupRestoreFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class BackupUriListener implements Function1 {
    public final /* synthetic */ BackupRestoreFragment f$0;

    public /* synthetic */ BackupUriListener(BackupRestoreFragment backupRestoreFragment) {
        this.f$0 = backupRestoreFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Uri, or the cast throws ClassCastException before handleUriChange
        // runs.
        this.f$0.handleUriChange((Uri) obj);
        return Unit.INSTANCE;
    }
}
