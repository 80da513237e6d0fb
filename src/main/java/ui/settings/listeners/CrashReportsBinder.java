/*
 * Function adapter that passes its Boolean argument to PreferencesFragment.setCrashReportsChecked
 * for the held fragment and returns Unit.
 */
package ui.settings.listeners;

import com.beltalia.michael.qrtools.ui.views.settings.PreferencesFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CrashReportsBinder implements Function1 {

    public final PreferencesFragment fragment;

    public CrashReportsBinder(PreferencesFragment preferencesFragment) {
        this.fragment = preferencesFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for a non-Boolean argument.
        PreferencesFragment.setCrashReportsChecked(this.fragment, (Boolean) obj);
        return Unit.INSTANCE;
    }
}
