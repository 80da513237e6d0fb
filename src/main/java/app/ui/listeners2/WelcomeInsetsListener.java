package app.ui.listeners2;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.help.WelcomeFragment;

import x1.c2_2;
import x1.i0_2;

/**
 * Adapts WelcomeFragment's static onApplyInsets to i0_2; the c2_2 passes through unchanged.
 */
public final class WelcomeInsetsListener implements i0_2 {
    public final WelcomeFragment fragment;

    public WelcomeInsetsListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final c2_2 a(View view, c2_2 insets) {
        return WelcomeFragment.onApplyInsets(this.fragment, view, insets);
    }
}
