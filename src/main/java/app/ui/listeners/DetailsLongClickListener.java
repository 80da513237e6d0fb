/*
 * Turns long presses into calls to the static DetailsFragment.onContentLongClick, passing the
 * bound fragment and the pressed view.
 */
package app.ui.listeners;

public final class DetailsLongClickListener implements android.view.View.OnLongClickListener {
    public final com.beltalia.michael.qrtools.ui.views.DetailsFragment fragment;

    public DetailsLongClickListener(com.beltalia.michael.qrtools.ui.views.DetailsFragment detailsFragment) {
        this.fragment = detailsFragment;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(android.view.View view) {
        // The boolean comes back unchanged; under the Android long-click contract, true marks the
        // press as consumed.
        return com.beltalia.michael.qrtools.ui.views.DetailsFragment.onContentLongClick(this.fragment, view);
    }
}
