package app.ui.listeners;

import androidx.activity.result.ActivityResultCallback;

import com.beltalia.michael.qrtools.ui.views.HomeFragment;

/**
 * Casts the value to Boolean; a null passes the cast unchanged to handleScannerPermission.
 */
public final class HomeBooleanCallback implements ActivityResultCallback {
    public final HomeFragment fragment;

    public HomeBooleanCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object value) {
        HomeFragment.handleScannerPermission(this.fragment, (Boolean) value);
    }
}
