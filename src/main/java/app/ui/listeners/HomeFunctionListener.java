/*
 * A Kotlin one-argument callback whose Boolean argument goes to the static
 * HomeFragment.handlePremiumState.
 */
package app.ui.listeners;

import kotlin.jvm.functions.Function1;

import com.beltalia.michael.qrtools.ui.views.HomeFragment;

public final class HomeFunctionListener implements Function1 {
    public final HomeFragment fragment;

    public HomeFunctionListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // The handler's own return value becomes the callback's result, and a non-Boolean argument
        // throws ClassCastException.
        return HomeFragment.handlePremiumState(this.fragment, (Boolean) obj);
    }
}
