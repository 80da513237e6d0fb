package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.ImageDetectionFragment;

/**
 * Casts the value to Boolean and returns ImageDetectionFragment.onFlagChanged's result; null
 * passes the cast.
 */
public final class ImageDetectionFlagMapper implements functions.UnaryFunction {
    public final ImageDetectionFragment fragment;

    public ImageDetectionFlagMapper(ImageDetectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        return ImageDetectionFragment.onFlagChanged(this.fragment, (Boolean) value);
    }
}
