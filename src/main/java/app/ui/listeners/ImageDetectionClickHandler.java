/*
 * Forwards each click, together with the clicked view, to onDetectionClick on the
 * ImageDetectionFragment captured at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.ImageDetectionFragment;

public final class ImageDetectionClickHandler implements View.OnClickListener {
    public final ImageDetectionFragment fragment;

    public ImageDetectionClickHandler(ImageDetectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onDetectionClick(view);
    }
}
