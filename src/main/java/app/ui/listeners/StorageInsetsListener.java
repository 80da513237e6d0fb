/*
 * Hands window inset handling for a view to the StorageFragment bound at construction; the
 * framework calls onApplyWindowInsets and takes whatever the fragment returns.
 */
package app.ui.listeners;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.beltalia.michael.qrtools.ui.views.StorageFragment;

/**
 * Delegates to StorageFragment.applyWindowInsets and returns the insets it produces without
 * change.
 */
public final class StorageInsetsListener implements OnApplyWindowInsetsListener {
    public final StorageFragment fragment;

    public StorageInsetsListener(StorageFragment storageFragment) {
        this.fragment = storageFragment;
    }

    @Override // OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(android.view.View v, WindowInsetsCompat windowInsets) {
        // The returned WindowInsetsCompat is what the framework treats as this view's result, so
        // whether insets are consumed is decided in the fragment.
        return this.fragment.applyWindowInsets(v, windowInsets);
    }
}
