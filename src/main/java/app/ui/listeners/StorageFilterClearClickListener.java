package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.StorageFragment;

/**
 * Sends clicks and the clicked view to StorageFragment.clearFilter; the fragment is bound
 * once and never replaced.
 */
public final class StorageFilterClearClickListener implements android.view.View.OnClickListener {
    public final StorageFragment fragment;

    public StorageFilterClearClickListener(StorageFragment storageFragment) {
        this.fragment = storageFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        this.fragment.clearFilter(view);
    }
}
