package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.HomeFragment;

/**
 * Casts the value to Boolean; a null passes the cast unchanged to onRefreshResult.
 */
public final class HomeRefreshCallback implements results.ChangeEventListener {
    public final HomeFragment fragment;

    public HomeRefreshCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(Object value) {
        HomeFragment.onRefreshResult(this.fragment, (Boolean) value);
    }
}
