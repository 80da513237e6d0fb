package ui.settings.listeners;

import com.beltalia.michael.qrtools.ui.views.settings.PreferencesFragment;

import id.l_2;

/**
 * The Boolean cast happens here, so a value of another type fails before the fragment sees it.
 */
public final class LinkConfirmationBinder implements l_2 {

    public final PreferencesFragment fragment;

    public LinkConfirmationBinder(PreferencesFragment preferencesFragment) {
        this.fragment = preferencesFragment;
    }

    @Override
    public final Object g(Object obj) {
        return PreferencesFragment.bindLinkConfirmation(this.fragment, (Boolean) obj);
    }
}
