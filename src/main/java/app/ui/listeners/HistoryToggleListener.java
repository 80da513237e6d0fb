/*
 * A Kotlin one-argument callback that passes a Boolean to HistoryFragment.updateUpgradeBanner and
 * returns Unit.
 */
package app.ui.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.beltalia.michael.qrtools.ui.views.HistoryFragment;

public final class HistoryToggleListener implements Function1 {
    public final HistoryFragment fragment;

    public HistoryToggleListener(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // An argument that is not a Boolean throws ClassCastException here.
        this.fragment.updateUpgradeBanner((Boolean) obj);
        // Unit.INSTANCE is the Kotlin result value for a function that yields nothing.
        return Unit.INSTANCE;
    }
}
