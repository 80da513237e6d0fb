/*
 * Routes each inset dispatch for a view to a static WelcomeFragment handler, together with the
 * stored fragment.
 */
package app.ui.listeners2;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.help.WelcomeFragment;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Adapts WelcomeFragment's static onApplyInsets to OnApplyWindowInsetsListener; the insets pass
 * through unchanged.
 */
public final class WelcomeInsetsListener implements OnApplyWindowInsetsListener {
    /**
     * Assigned once, so every dispatch targets this fragment.
     */
    public final WelcomeFragment fragment;

    public WelcomeInsetsListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The handler's return value is handed straight back as this listener's result.
        return WelcomeFragment.onApplyInsets(this.fragment, view, insets);
    }
}
