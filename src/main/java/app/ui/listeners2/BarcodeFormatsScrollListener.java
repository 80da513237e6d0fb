/*
 * Passes every scroll change of a view, with its new and old X and Y offsets, to
 * HelpBarcodeFormatsFragment.onScrollChanged along with the stored fragment.
 */
package app.ui.listeners2;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.help.HelpBarcodeFormatsFragment;

public final class BarcodeFormatsScrollListener implements View.OnScrollChangeListener {
    /**
     * Final reference, supplied first to each forwarded scroll call.
     */
    public final HelpBarcodeFormatsFragment fragment;

    public BarcodeFormatsScrollListener(HelpBarcodeFormatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        HelpBarcodeFormatsFragment.onScrollChanged(this.fragment, view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
