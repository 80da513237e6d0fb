/*
 * Stateless preference click listener that returns whatever the static
 * PreferencesFragment.ignorePreferenceClick gives for the clicked preference.
 */
package ui.settings.listeners;

import androidx.preference.Preference;

import com.beltalia.michael.qrtools.ui.views.settings.PreferencesFragment;

public final class PrefClickHandlerNoFragment implements Preference.OnPreferenceClickListener {
    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        return PreferencesFragment.ignorePreferenceClick(preference);
    }
}
