package app.ui.listeners3;

import androidx.lifecycle.Observer;

import com.beltalia.michael.qrtools.ui.bottomsheets.MainMenuBottomSheet;

/**
 * Relays each observed Boolean to the main menu sheet's applyPremiumState; a non-Boolean value
 * fails the cast.
 */
public final class MainMenuBooleanObserver implements Observer {
    public final MainMenuBottomSheet bottomSheet;

    public MainMenuBooleanObserver(MainMenuBottomSheet mainMenuBottomSheet) {
        this.bottomSheet = mainMenuBottomSheet;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        MainMenuBottomSheet.applyPremiumState(this.bottomSheet, (Boolean) obj);
    }
}
