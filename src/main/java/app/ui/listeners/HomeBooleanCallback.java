package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.HomeFragment;

/**
 * Casts the value to Boolean; a null passes the cast unchanged to onBooleanResult.
 */
public final class HomeBooleanCallback implements results.ChangeEventListener {
    public final HomeFragment fragment;

    public HomeBooleanCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(Object value) {
        HomeFragment.onBooleanResult(this.fragment, (Boolean) value);
    }
}
