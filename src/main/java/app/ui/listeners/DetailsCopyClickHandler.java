/*
 * Adapts a view click into a call to the static DetailsFragment.onCopyClick, passing the fragment
 * captured at construction and the clicked view.
 */
package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.DetailsFragment;

public final class DetailsCopyClickHandler implements View.OnClickListener {
    public final DetailsFragment fragment;

    public DetailsCopyClickHandler(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DetailsFragment.onCopyClick(this.fragment, view);
    }
}
