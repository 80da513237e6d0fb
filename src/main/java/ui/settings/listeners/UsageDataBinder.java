package ui.settings.listeners;

import com.beltalia.michael.qrtools.ui.views.settings.PreferencesFragment;

import id.l_2;

/**
 * Accepts only a Boolean or null; the fragment's return value is passed back unchanged.
 */
public final class UsageDataBinder implements l_2 {

    public final PreferencesFragment fragment;

    public UsageDataBinder(PreferencesFragment preferencesFragment) {
        this.fragment = preferencesFragment;
    }

    @Override
    public final Object g(Object obj) {
        return PreferencesFragment.bindUsageData(this.fragment, (Boolean) obj);
    }
}
