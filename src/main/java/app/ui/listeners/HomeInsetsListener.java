package app.ui.listeners;

import androidx.core.view.WindowInsetsCompat;

import androidx.core.view.OnApplyWindowInsetsListener;

import com.beltalia.michael.qrtools.ui.views.HomeFragment;

/**
 * Hands the view and insets to HomeFragment.handleWindowInsets and returns its result as is.
 */
public final class HomeInsetsListener implements OnApplyWindowInsetsListener {
    public final HomeFragment fragment;

    public HomeInsetsListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(android.view.View v, WindowInsetsCompat windowInsets) {
        return HomeFragment.handleWindowInsets(this.fragment, v, windowInsets);
    }
}
