/*
 * Forwards scroll changes of the observed view to ImageDetectionFragment.onLayoutChange, including
 * all four positions.
 */
package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.ImageDetectionFragment;

public final class ImageDetectionScrollListener implements android.view.View.OnScrollChangeListener {
    public final ImageDetectionFragment fragment;

    public ImageDetectionScrollListener(ImageDetectionFragment imageDetectionFragment) {
        this.fragment = imageDetectionFragment;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(android.view.View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The target receives scroll values, not layout bounds: the new X and Y first, then the
        // old X and Y.
        this.fragment.onLayoutChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
