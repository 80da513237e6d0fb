/*
 * Forwards each gallery click, with the clicked view, to onGalleryClick on the ScannerFragment
 * captured at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.ScannerFragment;

public final class ScannerGalleryClickHandler implements View.OnClickListener {
    public final ScannerFragment fragment;

    public ScannerGalleryClickHandler(ScannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onGalleryClick(view);
    }
}
