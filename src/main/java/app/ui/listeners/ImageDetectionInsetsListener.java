package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.ImageDetectionFragment;

/**
 * Passes the view and x1.c2_2 to ImageDetectionFragment.onApplyWindowInsets; whatever that returns
 * goes straight back to the caller.
 */
public final class ImageDetectionInsetsListener implements x1.i0_2 {
    public final ImageDetectionFragment fragment;

    public ImageDetectionInsetsListener(ImageDetectionFragment imageDetectionFragment) {
        this.fragment = imageDetectionFragment;
    }

    @Override // x1.i0_2
    public final x1.c2_2 a(android.view.View v, x1.c2_2 windowInsets) {
        return ImageDetectionFragment.onApplyWindowInsets(this.fragment, v, windowInsets);
    }
}
