/*
 * Forwards clicks to the static HomeFragment.handleScannerClick, passing the bound fragment and
 * the clicked view.
 */
package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.HomeFragment;

public final class HomeScannerClickListener implements android.view.View.OnClickListener {
    public final HomeFragment fragment;

    public HomeScannerClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        // Static call, so the fragment is supplied explicitly as the first argument.
        HomeFragment.handleScannerClick(this.fragment, view);
    }
}
