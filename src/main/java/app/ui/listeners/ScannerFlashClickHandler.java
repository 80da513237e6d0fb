/*
 * Forwards each flash click, with the clicked view, to onFlashClick on the ScannerFragment
 * captured at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.ScannerFragment;

public final class ScannerFlashClickHandler implements View.OnClickListener {
    public final ScannerFragment fragment;

    public ScannerFlashClickHandler(ScannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onFlashClick(view);
    }
}
