package app.ui.listeners;

import android.net.Uri;

import com.beltalia.michael.qrtools.ui.views.ImageDetectionFragment;

/**
 * Casts the value to Uri; a null passes the cast unchanged to ImageDetectionFragment.onPickResult.
 */
public final class ImageDetectionPickCallback implements results.ChangeEventListener {
    public final ImageDetectionFragment fragment;

    public ImageDetectionPickCallback(ImageDetectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(Object value) {
        ImageDetectionFragment.onPickResult(this.fragment, (Uri) value);
    }
}
