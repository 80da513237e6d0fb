/*
 * Calls onPickImageClick on the stored ImageDetectionFragment for each click, passing the clicked
 * view along.
 */
package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.ImageDetectionFragment;

public final class ImageDetectionPickImageClickListener implements android.view.View.OnClickListener {
    public final ImageDetectionFragment fragment;

    public ImageDetectionPickImageClickListener(ImageDetectionFragment imageDetectionFragment) {
        this.fragment = imageDetectionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        // An instance call on the fragment bound at construction; the view is passed through
        // untouched.
        this.fragment.onPickImageClick(view);
    }
}
