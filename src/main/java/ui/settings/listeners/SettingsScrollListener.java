/*
 * Scroll change listener that forwards the view and its new and old scroll offsets, in the same
 * order, to updateScrollDivider on the held SettingsFragment.
 */
package ui.settings.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.settings.SettingsFragment;

public final class SettingsScrollListener implements View.OnScrollChangeListener {

    public final SettingsFragment settingsFragment;

    public SettingsScrollListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Arguments keep their order: new x, new y, old x, old y.
        this.settingsFragment.updateScrollDivider(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
