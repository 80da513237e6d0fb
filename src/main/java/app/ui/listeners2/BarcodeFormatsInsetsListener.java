package app.ui.listeners2;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.help.HelpBarcodeFormatsFragment;

import x1.c2_2;
import x1.i0_2;

/**
 * Adapts the fragment's static inset handler to i0_2; its c2_2 is returned unchanged.
 */
public final class BarcodeFormatsInsetsListener implements i0_2 {
    public final HelpBarcodeFormatsFragment fragment;

    public BarcodeFormatsInsetsListener(HelpBarcodeFormatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final c2_2 a(View view, c2_2 insets) {
        return HelpBarcodeFormatsFragment.onApplyWindowInsets(this.fragment, view, insets);
    }
}
