package app.ui.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.net.Uri;

import com.beltalia.michael.qrtools.ui.views.ImageDetectionFragment;

/**
 * Casts the value to Uri and hands it to ImageDetectionFragment.onUriChanged; null passes the
 * cast.
 */
public final class ImageDetectionUriMapper implements Function1 {
    public final ImageDetectionFragment fragment;

    public ImageDetectionUriMapper(ImageDetectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        this.fragment.onUriChanged((Uri) value);
        return Unit.INSTANCE;
    }
}
