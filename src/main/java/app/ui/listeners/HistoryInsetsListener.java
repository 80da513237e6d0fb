package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.HistoryFragment;

/**
 * Delegates to HistoryFragment.onApplyWindowInsets and returns its x1.c2_2 result without changing
 * it.
 */
public final class HistoryInsetsListener implements x1.i0_2 {
    public final HistoryFragment fragment;

    public HistoryInsetsListener(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }

    @Override // x1.i0_2
    public final x1.c2_2 a(android.view.View v, x1.c2_2 windowInsets) {
        return HistoryFragment.onApplyWindowInsets(this.fragment, v, windowInsets);
    }
}
