/*
 * Function adapter that passes its String argument to PreferencesFragment.updateAppThemeSummary
 * for the held fragment and returns Unit.
 */
package ui.settings.listeners;

import com.beltalia.michael.qrtools.ui.views.settings.PreferencesFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StringMapper implements Function1 {

    public final PreferencesFragment fragment;

    public StringMapper(PreferencesFragment preferencesFragment) {
        this.fragment = preferencesFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for a non-String argument.
        PreferencesFragment.updateAppThemeSummary(this.fragment, (String) obj);
        return Unit.INSTANCE;
    }
}
