/*
 * Forwards a view click to HelpBarcodeFormatsFragment.onNavigateUpClick, along with the fragment
 * given at construction.
 */
package app.ui.listeners2;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.help.HelpBarcodeFormatsFragment;

public final class BarcodeFormatsClickListener implements View.OnClickListener {
    /**
     * Passed as the first argument on every click; it is set once and never reassigned.
     */
    public final HelpBarcodeFormatsFragment fragment;

    public BarcodeFormatsClickListener(HelpBarcodeFormatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HelpBarcodeFormatsFragment.onNavigateUpClick(this.fragment, view);
    }
}
