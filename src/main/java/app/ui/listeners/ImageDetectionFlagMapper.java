package app.ui.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.beltalia.michael.qrtools.ui.views.ImageDetectionFragment;

/**
 * Casts the value to Boolean and hands it to ImageDetectionFragment.onFlagChanged; null passes
 * the cast.
 */
public final class ImageDetectionFlagMapper implements Function1 {
    public final ImageDetectionFragment fragment;

    public ImageDetectionFlagMapper(ImageDetectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        this.fragment.onFlagChanged((Boolean) value);
        return Unit.INSTANCE;
    }
}
