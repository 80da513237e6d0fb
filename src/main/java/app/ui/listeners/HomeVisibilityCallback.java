package app.ui.listeners;

import androidx.activity.result.ActivityResultCallback;

import com.beltalia.michael.qrtools.ui.views.HomeFragment;

/**
 * Casts the value to Boolean; a null passes the cast unchanged to handleFastScanPermission.
 */
public final class HomeVisibilityCallback implements ActivityResultCallback {
    public final HomeFragment fragment;

    public HomeVisibilityCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object value) {
        HomeFragment.handleFastScanPermission(this.fragment, (Boolean) value);
    }
}
