/*
 * Function adapter that passes its Boolean argument to
 * PreferencesFragment.setLinkConfirmationChecked for the held fragment and returns Unit.
 */
package ui.settings.listeners;

import com.beltalia.michael.qrtools.ui.views.settings.PreferencesFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LinkConfirmationBinder implements Function1 {

    public final PreferencesFragment fragment;

    public LinkConfirmationBinder(PreferencesFragment preferencesFragment) {
        this.fragment = preferencesFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for a non-Boolean argument.
        PreferencesFragment.setLinkConfirmationChecked(this.fragment, (Boolean) obj);
        return Unit.INSTANCE;
    }
}
