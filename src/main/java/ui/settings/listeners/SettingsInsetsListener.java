package ui.settings.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.settings.SettingsFragment;

import x1.c2_2;
import x1.i0_2;

/**
 * The view and incoming insets go to the fragment, and its return value is handed back to the
 * caller unchanged.
 */
public final class SettingsInsetsListener implements i0_2 {

    public final SettingsFragment settingsFragment;

    public SettingsInsetsListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final c2_2 a(View view, c2_2 insetsCompat) {
        return SettingsFragment.onApplyWindowInsets(this.settingsFragment, view, insetsCompat);
    }
}
