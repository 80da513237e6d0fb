/*
 * Forwards each click to the static HomeFragment.handleImageScannerClick, with the stored fragment
 * and the clicked view.
 */
package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.HomeFragment;

public final class HomeImageScannerClickListener implements android.view.View.OnClickListener {
    public final HomeFragment fragment;

    public HomeImageScannerClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        // Static call, so the fragment is supplied explicitly as the first argument.
        HomeFragment.handleImageScannerClick(this.fragment, view);
    }
}
