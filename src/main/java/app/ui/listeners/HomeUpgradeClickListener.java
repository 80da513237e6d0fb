/*
 * Forwards clicks to the static HomeFragment.handleUpgradeClick, passing the bound fragment and
 * the clicked view.
 */
package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.HomeFragment;

public final class HomeUpgradeClickListener implements android.view.View.OnClickListener {
    public final HomeFragment fragment;

    public HomeUpgradeClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        // Static call, so the fragment is supplied explicitly as the first argument.
        HomeFragment.handleUpgradeClick(this.fragment, view);
    }
}
