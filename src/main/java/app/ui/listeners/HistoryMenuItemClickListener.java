/*
 * Routes toolbar menu item clicks to HistoryFragment.handleMenuItem and reports its boolean back
 * to the Toolbar.
 */
package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.HistoryFragment;

/**
 * Toolbar menu handler that delegates to HistoryFragment.handleMenuItem.
 */
public final class HistoryMenuItemClickListener implements androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
    public final HistoryFragment fragment;

    public HistoryMenuItemClickListener(HistoryFragment historyFragment) {
        this.fragment = historyFragment;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(android.view.MenuItem menuItem) {
        // Returning true tells the Toolbar the item was handled; the fragment alone makes that
        // decision.
        return this.fragment.handleMenuItem(menuItem);
    }
}
