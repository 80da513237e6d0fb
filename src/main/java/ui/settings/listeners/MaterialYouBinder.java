package ui.settings.listeners;

import com.beltalia.michael.qrtools.ui.views.settings.PreferencesFragment;

import id.l_2;

/**
 * Expects a Boolean or null; the fragment's result is returned as the mapped value.
 */
public final class MaterialYouBinder implements l_2 {

    public final PreferencesFragment fragment;

    public MaterialYouBinder(PreferencesFragment preferencesFragment) {
        this.fragment = preferencesFragment;
    }

    @Override
    public final Object g(Object obj) {
        return PreferencesFragment.bindMaterialYou(this.fragment, (Boolean) obj);
    }
}
