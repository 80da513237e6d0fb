/*
 * Routes each click to the static DetailsFragment.onCopyClick, passing the fragment stored at
 * construction and the view that was clicked.
 */
package app.ui.listeners;

public final class DetailsCopyClickListener implements android.view.View.OnClickListener {
    public final com.beltalia.michael.qrtools.ui.views.DetailsFragment fragment;

    public DetailsCopyClickListener(com.beltalia.michael.qrtools.ui.views.DetailsFragment detailsFragment) {
        this.fragment = detailsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        // The target is static, so the fragment goes in explicitly as the first argument rather
        // than being the receiver.
        com.beltalia.michael.qrtools.ui.views.DetailsFragment.onCopyClick(this.fragment, view);
    }
}
