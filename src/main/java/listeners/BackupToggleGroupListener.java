package listeners;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.beltalia.michael.qrtools.ui.views.info.BackupRestoreFragment;

public final /* synthetic */ class BackupToggleGroupListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final /* synthetic */ BackupRestoreFragment f$0;

    public /* synthetic */ BackupToggleGroupListener(BackupRestoreFragment backupRestoreFragment) {
        this.f$0 = backupRestoreFragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int i, boolean z) {
        // Called for checks and unchecks alike; the group, the button id and the new state all go
        // to applyModeSelection on the captured fragment.
        this.f$0.applyModeSelection(materialButtonToggleGroup, i, z);
    }
}
