/*
 * Relays every scroll change of the observed view to the static DetailsFragment.onScrollChanged,
 * with the bound fragment added in front.
 */
package app.ui.listeners;

public final class DetailsScrollListener implements android.view.View.OnScrollChangeListener {
    public final com.beltalia.michael.qrtools.ui.views.DetailsFragment fragment;

    public DetailsScrollListener(com.beltalia.michael.qrtools.ui.views.DetailsFragment detailsFragment) {
        this.fragment = detailsFragment;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(android.view.View view, int i, int i2, int i3, int i4) {
        // i to i4 arrive as scrollX, scrollY, oldScrollX and oldScrollY, and are forwarded in that
        // order.
        com.beltalia.michael.qrtools.ui.views.DetailsFragment.onScrollChanged(this.fragment, view, i, i2, i3, i4);
    }
}
