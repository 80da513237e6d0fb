/*
 * Toolbar menu listener that returns ImageDetectionFragment.onToolbarMenuItemClick's boolean
 * unchanged; true marks the item as handled, false leaves the toolbar to continue its own
 * handling.
 */
package app.ui.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.qrtools.ui.views.ImageDetectionFragment;

public final class ImageDetectionMenuHandler implements Toolbar.OnMenuItemClickListener {
    public final ImageDetectionFragment fragment;

    public ImageDetectionMenuHandler(ImageDetectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        return this.fragment.onToolbarMenuItemClick(menuItem);
    }
}
