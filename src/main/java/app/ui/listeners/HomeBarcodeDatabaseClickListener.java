/*
 * Passes each click to the static HomeFragment.handleBarcodeDatabaseClick, along with the stored
 * fragment and the clicked view.
 */
package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.HomeFragment;

public final class HomeBarcodeDatabaseClickListener implements android.view.View.OnClickListener {
    public final HomeFragment fragment;

    public HomeBarcodeDatabaseClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        // The fragment is the first argument because the handler is static.
        HomeFragment.handleBarcodeDatabaseClick(this.fragment, view);
    }
}
