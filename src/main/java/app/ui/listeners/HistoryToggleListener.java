package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.HistoryFragment;

public final class HistoryToggleListener implements id.l_2 {
    public final HistoryFragment fragment;

    public HistoryToggleListener(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }

    @Override // id.l_2
    public final Object g(Object obj) {
        // A non-Boolean argument throws ClassCastException; null is not rejected and reaches the
        // fragment.
        return HistoryFragment.onPremiumStateChanged(this.fragment, (Boolean) obj);
    }
}
