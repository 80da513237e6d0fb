/*
 * View click listener that calls navigateUp on the held SettingsFragment with the clicked view.
 */
package ui.settings.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.settings.SettingsFragment;

public final class SettingsClickListener implements View.OnClickListener {

    /**
     * It is set once in the constructor and used on each click.
     */
    public final SettingsFragment settingsFragment;

    public SettingsClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.settingsFragment.navigateUp(view);
    }
}
