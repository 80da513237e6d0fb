/*
 * Preference change listener that hands the preference and its proposed value to
 * PreferencesFragment.setScannerSoundEnabled on the held fragment.
 */
package ui.settings.listeners;

import androidx.preference.Preference;

import com.beltalia.michael.qrtools.ui.views.settings.PreferencesFragment;

public final class ScannerSoundChangeListener implements Preference.OnPreferenceChangeListener {

    public final PreferencesFragment fragment;

    public ScannerSoundChangeListener(PreferencesFragment preferencesFragment) {
        this.fragment = preferencesFragment;
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        // The preference framework stores the new value only when this returns true.
        return PreferencesFragment.setScannerSoundEnabled(this.fragment, preference, obj);
    }
}
