/*
 * Adapts a view click into the static HomeFragment.handleGeneratorClick, passing the fragment
 * captured at construction followed by the clicked view.
 */
package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.HomeFragment;

public final class HomeActionClickHandler implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeActionClickHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment.handleGeneratorClick(this.fragment, view);
    }
}
