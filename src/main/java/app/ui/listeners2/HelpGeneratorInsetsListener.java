/*
 * Hands each inset dispatch for a view to the static HelpGeneratorFragment.onApplyWindowInsets,
 * supplying the held fragment first.
 */
package app.ui.listeners2;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.help.HelpGeneratorFragment;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Adapts HelpGeneratorFragment's static inset handler to OnApplyWindowInsetsListener; its insets
 * are returned unchanged.
 */
public final class HelpGeneratorInsetsListener implements OnApplyWindowInsetsListener {
    /**
     * Set once, so every dispatch uses this same fragment.
     */
    public final HelpGeneratorFragment fragment;

    public HelpGeneratorInsetsListener(HelpGeneratorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The static handler's return value is returned as is.
        return HelpGeneratorFragment.onApplyWindowInsets(this.fragment, view, insets);
    }
}
