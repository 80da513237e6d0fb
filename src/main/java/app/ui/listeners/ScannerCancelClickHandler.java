/*
 * Forwards each cancel click, with the clicked view, to onCancelClick on the ScannerFragment
 * captured at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.ScannerFragment;

public final class ScannerCancelClickHandler implements View.OnClickListener {
    public final ScannerFragment fragment;

    public ScannerCancelClickHandler(ScannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onCancelClick(view);
    }
}
