/*
 * Sends clicks to the static HomeFragment.handleBottomSheetMenuClick, passing the fragment held
 * here and the clicked view.
 */
package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.HomeFragment;

public final class HomeBottomSheetMenuClickListener implements android.view.View.OnClickListener {
    public final HomeFragment fragment;

    public HomeBottomSheetMenuClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        // Both arguments are passed unchanged; this class does no checks of its own.
        HomeFragment.handleBottomSheetMenuClick(this.fragment, view);
    }
}
