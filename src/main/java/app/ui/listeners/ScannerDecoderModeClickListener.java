/*
 * Calls onDecoderModeClick on the stored ScannerFragment for each click, passing the clicked view
 * along.
 */
package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.ScannerFragment;

public final class ScannerDecoderModeClickListener implements android.view.View.OnClickListener {
    public final ScannerFragment fragment;

    public ScannerDecoderModeClickListener(ScannerFragment scannerFragment) {
        this.fragment = scannerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        // An instance call on the fragment bound at construction, with the view unchanged.
        this.fragment.onDecoderModeClick(view);
    }
}
