package ui.settings.listeners;

import com.beltalia.michael.qrtools.ui.views.settings.PreferencesFragment;

import e.a_2;
import e.b_2;

/**
 * The result is cast to a_2 before delegating, so any other type throws ClassCastException.
 */
public final class ResultConsumer implements b_2 {

    public final PreferencesFragment fragment;

    public ResultConsumer(PreferencesFragment preferencesFragment) {
        this.fragment = preferencesFragment;
    }

    @Override
    public final void a(Object obj) {
        PreferencesFragment.onRingtonePicked(this.fragment, (a_2) obj);
    }
}
