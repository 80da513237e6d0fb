package app.ui.listeners2;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.help.HelpScannerFragment;

import x1.c2_2;
import x1.i0_2;

/**
 * Adapts HelpScannerFragment's onApplyInsets, not onApplyWindowInsets, to i0_2; c2_2 passes
 * through.
 */
public final class HelpScannerInsetsListener implements i0_2 {
    public final HelpScannerFragment fragment;

    public HelpScannerInsetsListener(HelpScannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final c2_2 a(View view, c2_2 insets) {
        return HelpScannerFragment.onApplyInsets(this.fragment, view, insets);
    }
}
