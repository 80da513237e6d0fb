/*
 * Relays every scroll change of a view, both new and old X and Y offsets, to
 * HelpScannerFragment.onScrollChanged with the stored fragment.
 */
package app.ui.listeners2;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.help.HelpScannerFragment;

public final class HelpScannerScrollListener implements View.OnScrollChangeListener {
    /**
     * Never reassigned after construction.
     */
    public final HelpScannerFragment fragment;

    public HelpScannerScrollListener(HelpScannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        HelpScannerFragment.onScrollChanged(this.fragment, view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
