package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.HistoryFragment;

public final class HistoryScrollListener implements android.view.View.OnScrollChangeListener {
    public final HistoryFragment fragment;

    public HistoryScrollListener(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(android.view.View view, int i, int i2, int i3, int i4) {
        // Arguments arrive as scrollX, scrollY, oldScrollX and oldScrollY, and reach
        // HistoryFragment.hideKeyboardOnScroll in that order.
        this.fragment.hideKeyboardOnScroll(view, i, i2, i3, i4);
    }
}
