package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.StorageFragment;

/**
 * Delegates to StorageFragment.onApplyWindowInsets and returns the x1.c2_2 it produces without
 * change.
 */
public final class StorageInsetsListener implements x1.i0_2 {
    public final StorageFragment fragment;

    public StorageInsetsListener(StorageFragment storageFragment) {
        this.fragment = storageFragment;
    }

    @Override // x1.i0_2
    public final x1.c2_2 a(android.view.View v, x1.c2_2 windowInsets) {
        return StorageFragment.onApplyWindowInsets(this.fragment, v, windowInsets);
    }
}
