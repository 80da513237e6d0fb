/*
 * Hands each click to the static DetailsFragment.onEditClick, together with the fragment captured
 * at construction and the clicked view.
 */
package app.ui.listeners;

public final class DetailsEditClickListener implements android.view.View.OnClickListener {
    public final com.beltalia.michael.qrtools.ui.views.DetailsFragment fragment;

    public DetailsEditClickListener(com.beltalia.michael.qrtools.ui.views.DetailsFragment detailsFragment) {
        this.fragment = detailsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        // The fragment is passed first because the static handler takes its instance as a
        // parameter.
        com.beltalia.michael.qrtools.ui.views.DetailsFragment.onEditClick(this.fragment, view);
    }
}
