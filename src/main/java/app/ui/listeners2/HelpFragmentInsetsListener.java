/*
 * Sends each inset dispatch for a view to the static HelpFragment.onApplyWindowInsets, with the
 * held fragment as its first argument.
 */
package app.ui.listeners2;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.help.HelpFragment;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Adapts HelpFragment's static inset handler to OnApplyWindowInsetsListener; the insets pass
 * through unchanged.
 */
public final class HelpFragmentInsetsListener implements OnApplyWindowInsetsListener {
    /**
     * Final and assigned once, so the same fragment serves every dispatch.
     */
    public final HelpFragment fragment;

    public HelpFragmentInsetsListener(HelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Whatever the handler returns is passed back as this listener's result.
        return HelpFragment.onApplyWindowInsets(this.fragment, view, insets);
    }
}
