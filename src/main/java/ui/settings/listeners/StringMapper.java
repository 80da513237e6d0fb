package ui.settings.listeners;

import com.beltalia.michael.qrtools.ui.views.settings.PreferencesFragment;

import id.l_2;

/**
 * The argument must be a String or null; anything else fails the cast with ClassCastException.
 */
public final class StringMapper implements l_2 {

    public final PreferencesFragment fragment;

    public StringMapper(PreferencesFragment preferencesFragment) {
        this.fragment = preferencesFragment;
    }

    @Override
    public final Object g(Object obj) {
        return PreferencesFragment.bindAppThemeSummary(this.fragment, (String) obj);
    }
}
