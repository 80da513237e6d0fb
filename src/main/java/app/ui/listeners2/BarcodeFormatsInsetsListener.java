/*
 * Routes each window-inset dispatch for a view to the static
 * HelpBarcodeFormatsFragment.onApplyWindowInsets, with the held fragment as its first argument.
 */
package app.ui.listeners2;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.help.HelpBarcodeFormatsFragment;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Adapts the fragment's static inset handler to OnApplyWindowInsetsListener; its insets are
 * returned unchanged.
 */
public final class BarcodeFormatsInsetsListener implements OnApplyWindowInsetsListener {
    /**
     * Final, so a single listener always serves the same fragment on every dispatch.
     */
    public final HelpBarcodeFormatsFragment fragment;

    public BarcodeFormatsInsetsListener(HelpBarcodeFormatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Returns exactly what the static handler returns; this listener adds no inset logic of
        // its own.
        return HelpBarcodeFormatsFragment.onApplyWindowInsets(this.fragment, view, insets);
    }
}
