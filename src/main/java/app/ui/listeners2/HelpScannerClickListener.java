/*
 * Forwards a view click to HelpScannerFragment.onNavigateUpClick with the fragment given at
 * construction.
 */
package app.ui.listeners2;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.help.HelpScannerFragment;

public final class HelpScannerClickListener implements View.OnClickListener {
    /**
     * Final, and assigned only by the constructor.
     */
    public final HelpScannerFragment fragment;

    public HelpScannerClickListener(HelpScannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HelpScannerFragment.onNavigateUpClick(this.fragment, view);
    }
}
