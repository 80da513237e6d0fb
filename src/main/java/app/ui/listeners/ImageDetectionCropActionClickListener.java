/*
 * Calls onCropActionClick on the stored ImageDetectionFragment for each click, passing the clicked
 * view along.
 */
package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.ImageDetectionFragment;

public final class ImageDetectionCropActionClickListener implements android.view.View.OnClickListener {
    public final ImageDetectionFragment fragment;

    public ImageDetectionCropActionClickListener(ImageDetectionFragment imageDetectionFragment) {
        this.fragment = imageDetectionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        // An instance call on the one fragment given at construction; the view is passed through
        // untouched.
        this.fragment.onCropActionClick(view);
    }
}
