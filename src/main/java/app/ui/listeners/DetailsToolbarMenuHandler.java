/*
 * Delegates toolbar menu item clicks to DetailsFragment.onToolbarMenuItemClick and returns its
 * boolean unchanged; true tells the toolbar the click was handled, false lets it continue its own
 * handling.
 */
package app.ui.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.qrtools.ui.views.DetailsFragment;

public final class DetailsToolbarMenuHandler implements Toolbar.OnMenuItemClickListener {
    public final DetailsFragment fragment;

    public DetailsToolbarMenuHandler(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        return DetailsFragment.onToolbarMenuItemClick(this.fragment, menuItem);
    }
}
