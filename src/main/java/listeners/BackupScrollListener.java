package listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.info.BackupRestoreFragment;

public final /* synthetic */ class BackupScrollListener implements View.OnScrollChangeListener {
    public final /* synthetic */ BackupRestoreFragment f$0;

    public /* synthetic */ BackupScrollListener(BackupRestoreFragment backupRestoreFragment) {
        this.f$0 = backupRestoreFragment;
    }

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        // Hands the captured fragment, the view and all four scroll positions to onScrollChanged,
        // keeping their order.
        this.f$0.onScrollChanged(view, i, i2, i3, i4);
    }
}
