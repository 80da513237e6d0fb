package app.ui.listeners2;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.help.HelpFragment;

import x1.c2_2;
import x1.i0_2;

/**
 * Adapts HelpFragment's static inset handler to i0_2; the c2_2 passes through unchanged.
 */
public final class HelpFragmentInsetsListener implements i0_2 {
    public final HelpFragment fragment;

    public HelpFragmentInsetsListener(HelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final c2_2 a(View view, c2_2 insets) {
        return HelpFragment.onApplyWindowInsets(this.fragment, view, insets);
    }
}
