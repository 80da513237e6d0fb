package ui.settings.listeners;

import com.beltalia.michael.qrtools.ui.views.settings.PreferencesFragment;

import id.l_2;

/**
 * Casts its argument to Boolean before delegating, so a non-Boolean value throws
 * ClassCastException here.
 */
public final class CrashReportsBinder implements l_2 {

    public final PreferencesFragment fragment;

    public CrashReportsBinder(PreferencesFragment preferencesFragment) {
        this.fragment = preferencesFragment;
    }

    @Override
    public final Object g(Object obj) {
        return PreferencesFragment.bindCrashReports(this.fragment, (Boolean) obj);
    }
}
