/*
 * Window insets listener that lets SettingsFragment.applyBottomInset handle the view's insets.
 */
package ui.settings.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.settings.SettingsFragment;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class SettingsInsetsListener implements OnApplyWindowInsetsListener {

    public final SettingsFragment settingsFragment;

    public SettingsInsetsListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsCompat) {
        // Whatever insets this returns are what the framework passes on to the view's children, so
        // consumed parts stop here.
        return this.settingsFragment.applyBottomInset(view, insetsCompat);
    }
}
