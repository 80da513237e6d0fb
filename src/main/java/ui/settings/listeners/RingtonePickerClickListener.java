/*
 * Preference click listener that hands the clicked preference to
 * PreferencesFragment.openRingtonePicker on the held fragment.
 */
package ui.settings.listeners;

import androidx.preference.Preference;

import com.beltalia.michael.qrtools.ui.views.settings.PreferencesFragment;

public final class RingtonePickerClickListener implements Preference.OnPreferenceClickListener {

    public final PreferencesFragment fragment;

    public RingtonePickerClickListener(PreferencesFragment preferencesFragment) {
        this.fragment = preferencesFragment;
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        // The returned boolean tells the preference framework whether the click was handled.
        return PreferencesFragment.openRingtonePicker(this.fragment, preference);
    }
}
