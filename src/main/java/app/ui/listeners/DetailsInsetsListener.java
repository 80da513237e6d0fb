package app.ui.listeners;

/**
 * Forwards the view and incoming x1.c2_2 to DetailsFragment.onApplyWindowInsets and returns the
 * fragment's result unchanged.
 */
public final class DetailsInsetsListener implements x1.i0_2 {
    public final com.beltalia.michael.qrtools.ui.views.DetailsFragment fragment;

    public DetailsInsetsListener(com.beltalia.michael.qrtools.ui.views.DetailsFragment detailsFragment) {
        this.fragment = detailsFragment;
    }

    @Override // x1.i0_2
    public final x1.c2_2 a(android.view.View v, x1.c2_2 windowInsets) {
        return com.beltalia.michael.qrtools.ui.views.DetailsFragment.onApplyWindowInsets(this.fragment, v, windowInsets);
    }
}
