package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.ImageDetectionFragment;

import results.ChangeEvent;

/**
 * Casts the value to ChangeEvent; other types throw ClassCastException before onEventResult runs.
 */
public final class ImageDetectionResultCallback implements results.ChangeEventListener {
    public final ImageDetectionFragment fragment;

    public ImageDetectionResultCallback(ImageDetectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(Object value) {
        ImageDetectionFragment.onEventResult(this.fragment, (ChangeEvent) value);
    }
}
