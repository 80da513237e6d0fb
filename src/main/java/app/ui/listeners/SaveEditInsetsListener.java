package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.SaveEditFragment;

/**
 * Passes the view and insets to SaveEditFragment.onApplyWindowInsets and returns that method's
 * result unchanged.
 */
public final class SaveEditInsetsListener implements androidx.core.view.OnApplyWindowInsetsListener {
    public final SaveEditFragment fragment;

    public SaveEditInsetsListener(SaveEditFragment saveEditFragment) {
        this.fragment = saveEditFragment;
    }

    @Override // OnApplyWindowInsetsListener
    public final androidx.core.view.WindowInsetsCompat onApplyWindowInsets(android.view.View v, androidx.core.view.WindowInsetsCompat windowInsets) {
        return SaveEditFragment.onApplyWindowInsets(this.fragment, v, windowInsets);
    }
}
