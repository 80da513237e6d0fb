package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.ImageDetectionFragment;

import java.util.List;

/**
 * Casts the value to List; a non-list value throws ClassCastException before
 * ImageDetectionFragment.onListChanged runs.
 */
public final class ImageDetectionListMapper implements functions.UnaryFunction {
    public final ImageDetectionFragment fragment;

    public ImageDetectionListMapper(ImageDetectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        return ImageDetectionFragment.onListChanged(this.fragment, (List) value);
    }
}
