package app.ui.listeners;

import android.net.Uri;

import com.beltalia.michael.qrtools.ui.views.ImageDetectionFragment;

/**
 * Casts the value to Uri; a null passes the cast unchanged to ImageDetectionFragment.onUriResult.
 */
public final class ImageDetectionUriCallback implements results.ChangeEventListener {
    public final ImageDetectionFragment fragment;

    public ImageDetectionUriCallback(ImageDetectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(Object value) {
        ImageDetectionFragment.onUriResult(this.fragment, (Uri) value);
    }
}
