package app.ui.listeners;

/**
 * Forwards the view and incoming insets to DetailsFragment.onApplyWindowInsets and returns the
 * fragment's result unchanged.
 */
public final class DetailsInsetsListener implements androidx.core.view.OnApplyWindowInsetsListener {
    public final com.beltalia.michael.qrtools.ui.views.DetailsFragment fragment;

    public DetailsInsetsListener(com.beltalia.michael.qrtools.ui.views.DetailsFragment detailsFragment) {
        this.fragment = detailsFragment;
    }

    @Override // OnApplyWindowInsetsListener
    public final androidx.core.view.WindowInsetsCompat onApplyWindowInsets(android.view.View v, androidx.core.view.WindowInsetsCompat windowInsets) {
        return com.beltalia.michael.qrtools.ui.views.DetailsFragment.onApplyWindowInsets(this.fragment, v, windowInsets);
    }
}
