/*
 * Routes toolbar menu item clicks to StorageFragment.handleMenuItem and returns its boolean to the
 * Toolbar.
 */
package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.StorageFragment;

/**
 * Toolbar menu handler that delegates to StorageFragment.handleMenuItem.
 */
public final class StorageMenuItemClickListener implements androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
    public final StorageFragment fragment;

    public StorageMenuItemClickListener(StorageFragment storageFragment) {
        this.fragment = storageFragment;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(android.view.MenuItem menuItem) {
        // Returning true tells the Toolbar the item was handled; the fragment alone makes that
        // decision.
        return this.fragment.handleMenuItem(menuItem);
    }
}
