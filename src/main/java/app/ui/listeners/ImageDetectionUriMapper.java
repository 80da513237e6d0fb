package app.ui.listeners;

import android.net.Uri;

import com.beltalia.michael.qrtools.ui.views.ImageDetectionFragment;

/**
 * Casts the value to Uri and returns ImageDetectionFragment.onUriChanged's result; null passes the
 * cast.
 */
public final class ImageDetectionUriMapper implements functions.UnaryFunction {
    public final ImageDetectionFragment fragment;

    public ImageDetectionUriMapper(ImageDetectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        return ImageDetectionFragment.onUriChanged(this.fragment, (Uri) value);
    }
}
