/*
 * Toolbar menu listener that delegates to GeneratorFragment.handleMenuItem and returns its boolean
 * unchanged, so true marks the item handled and false lets the toolbar continue.
 */
package app.ui.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.beltalia.michael.qrtools.ui.views.GeneratorFragment;

public final class GeneratorToolbarMenuHandler implements Toolbar.OnMenuItemClickListener {
    public final GeneratorFragment fragment;

    public GeneratorToolbarMenuHandler(GeneratorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        return this.fragment.handleMenuItem(menuItem);
    }
}
