package app.ui.listeners;

import androidx.activity.result.ActivityResultCallback;

import com.beltalia.michael.qrtools.ui.views.HomeFragment;

/**
 * Casts the value to Boolean; a null passes the cast unchanged to handleDecoderPermission.
 */
public final class HomeRefreshCallback implements ActivityResultCallback {
    public final HomeFragment fragment;

    public HomeRefreshCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object value) {
        HomeFragment.handleDecoderPermission(this.fragment, (Boolean) value);
    }
}
