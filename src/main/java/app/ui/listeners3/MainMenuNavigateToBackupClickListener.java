package app.ui.listeners3;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.MainMenuBottomSheet;

/**
 * Click listener tied to one main menu sheet; it passes the click and view to navigateToBackup.
 */
public final class MainMenuNavigateToBackupClickListener implements View.OnClickListener {
    public final MainMenuBottomSheet bottomSheet;

    public MainMenuNavigateToBackupClickListener(MainMenuBottomSheet mainMenuBottomSheet) {
        this.bottomSheet = mainMenuBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainMenuBottomSheet.navigateToBackup(this.bottomSheet, view);
    }
}
