/*
 * Forwards each click, with the clicked view, to onScannerClick on the ScannerFragment captured at
 * construction.
 */
package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.ScannerFragment;

public final class ScannerClickHandler implements View.OnClickListener {
    public final ScannerFragment fragment;

    public ScannerClickHandler(ScannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onScannerClick(view);
    }
}
