/*
 * Adapts a view click into the static HomeFragment.handleHistoryClick, passing the fragment
 * captured at construction and then the clicked view.
 */
package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.HomeFragment;

public final class HomeClickHandler implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeClickHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment.handleHistoryClick(this.fragment, view);
    }
}
