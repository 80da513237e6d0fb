/*
 * Hands each inset dispatch for a view, plus the stored fragment, to a static HelpScannerFragment
 * handler.
 */
package app.ui.listeners2;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.help.HelpScannerFragment;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Adapts HelpScannerFragment's onApplyInsets, not onApplyWindowInsets, to
 * OnApplyWindowInsetsListener; the insets pass through.
 */
public final class HelpScannerInsetsListener implements OnApplyWindowInsetsListener {
    /**
     * Final, and passed first on every dispatch.
     */
    public final HelpScannerFragment fragment;

    public HelpScannerInsetsListener(HelpScannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Returns the handler's result directly, so this listener's output is whatever that
        // handler gives back.
        return HelpScannerFragment.onApplyInsets(this.fragment, view, insets);
    }
}
