package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.StorageFragment;

/**
 * Click handler that delegates to StorageFragment.openFilterSheet; the view is passed on untouched.
 */
public final class StorageFabClickListener implements android.view.View.OnClickListener {
    public final StorageFragment fragment;

    public StorageFabClickListener(StorageFragment storageFragment) {
        this.fragment = storageFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        this.fragment.openFilterSheet(view);
    }
}
