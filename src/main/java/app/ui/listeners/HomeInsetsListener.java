package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.HomeFragment;

/**
 * Hands the view and x1.c2_2 to HomeFragment.onApplyWindowInsets and returns its result as is.
 */
public final class HomeInsetsListener implements x1.i0_2 {
    public final HomeFragment fragment;

    public HomeInsetsListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // x1.i0_2
    public final x1.c2_2 a(android.view.View v, x1.c2_2 windowInsets) {
        return HomeFragment.onApplyWindowInsets(this.fragment, v, windowInsets);
    }
}
