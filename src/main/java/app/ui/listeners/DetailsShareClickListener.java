/*
 * Forwards clicks to the static DetailsFragment.onShareClick, giving it the fragment stored here
 * and the view that was clicked.
 */
package app.ui.listeners;

public final class DetailsShareClickListener implements android.view.View.OnClickListener {
    public final com.beltalia.michael.qrtools.ui.views.DetailsFragment fragment;

    public DetailsShareClickListener(com.beltalia.michael.qrtools.ui.views.DetailsFragment detailsFragment) {
        this.fragment = detailsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        // Static dispatch, so the instance is passed as the first argument instead of being used
        // as the receiver.
        com.beltalia.michael.qrtools.ui.views.DetailsFragment.onShareClick(this.fragment, view);
    }
}
