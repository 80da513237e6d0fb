/*
 * Kotlin one-argument function that casts its argument to List for
 * ImageDetectionFragment.onListChanged and returns Unit; a non-list throws ClassCastException
 * before the callee runs, while null passes.
 */
package app.ui.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.beltalia.michael.qrtools.ui.views.ImageDetectionFragment;

import java.util.List;

public final class ImageDetectionListMapper implements Function1 {
    public final ImageDetectionFragment fragment;

    public ImageDetectionListMapper(ImageDetectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        this.fragment.onListChanged((List) value);
        return Unit.INSTANCE;
    }
}
