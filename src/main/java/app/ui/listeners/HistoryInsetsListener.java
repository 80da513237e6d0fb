/*
 * Lets a HistoryFragment decide how window insets apply to a view: the framework calls this
 * listener and receives whatever insets the fragment hands back.
 */
package app.ui.listeners;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.beltalia.michael.qrtools.ui.views.HistoryFragment;

/**
 * Delegates to HistoryFragment.applyWindowInsets and returns its result without changing it.
 */
public final class HistoryInsetsListener implements OnApplyWindowInsetsListener {
    public final HistoryFragment fragment;

    public HistoryInsetsListener(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }

    @Override // OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(android.view.View v, WindowInsetsCompat windowInsets) {
        // The returned WindowInsetsCompat is what the framework takes as this view's result, so
        // whether insets are consumed is up to the fragment.
        return this.fragment.applyWindowInsets(v, windowInsets);
    }
}
