package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.StorageFragment;

/**
 * Forwards each click and its view to StorageFragment.navigateUp; has no logic of its own.
 */
public final class StorageNavigateUpClickListener implements android.view.View.OnClickListener {
    public final StorageFragment fragment;

    public StorageNavigateUpClickListener(StorageFragment storageFragment) {
        this.fragment = storageFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        this.fragment.navigateUp(view);
    }
}
