/*
 * Adapts a view click into a call to the static DetailsFragment.onMenuClick, passing the fragment
 * captured at construction and the clicked view.
 */
package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.DetailsFragment;

public final class DetailsMenuClickHandler implements View.OnClickListener {
    public final DetailsFragment fragment;

    public DetailsMenuClickHandler(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DetailsFragment.onMenuClick(this.fragment, view);
    }
}
