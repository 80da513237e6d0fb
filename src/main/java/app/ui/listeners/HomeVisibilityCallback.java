package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.HomeFragment;

/**
 * Casts the value to Boolean; a null passes the cast unchanged to onVisibilityResult.
 */
public final class HomeVisibilityCallback implements results.ChangeEventListener {
    public final HomeFragment fragment;

    public HomeVisibilityCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(Object value) {
        HomeFragment.onVisibilityResult(this.fragment, (Boolean) value);
    }
}
