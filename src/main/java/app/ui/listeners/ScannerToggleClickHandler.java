/*
 * Forwards each toggle click, with the clicked view, to onToggleClick on the ScannerFragment
 * captured at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.ScannerFragment;

public final class ScannerToggleClickHandler implements View.OnClickListener {
    public final ScannerFragment fragment;

    public ScannerToggleClickHandler(ScannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onToggleClick(view);
    }
}
