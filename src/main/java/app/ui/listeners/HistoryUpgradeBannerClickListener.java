package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.HistoryFragment;

/**
 * Forwards clicks to HistoryFragment.openUpgradeScreen and holds that fragment strongly while
 * it stays registered.
 */
public final class HistoryUpgradeBannerClickListener implements android.view.View.OnClickListener {
    public final HistoryFragment fragment;

    public HistoryUpgradeBannerClickListener(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        this.fragment.openUpgradeScreen();
    }
}
