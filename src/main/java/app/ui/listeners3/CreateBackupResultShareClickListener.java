/*
 * Relays each click to the static CreateBackupResultBottomSheet.onShareClick, handing it the sheet
 * captured at construction as first argument and the clicked view as second, so the listener
 * itself holds no other state.
 */
package app.ui.listeners3;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.CreateBackupResultBottomSheet;

public final class CreateBackupResultShareClickListener implements View.OnClickListener {
    public final CreateBackupResultBottomSheet bottomSheet;

    public CreateBackupResultShareClickListener(CreateBackupResultBottomSheet createBackupResultBottomSheet) {
        this.bottomSheet = createBackupResultBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CreateBackupResultBottomSheet.onShareClick(this.bottomSheet, view);
    }
}
