package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.StorageFragment;

/**
 * Delegates clicks to StorageFragment.scrollToTop; the final field binds this listener to
 * exactly one fragment.
 */
public final class StorageScrollToTopClickListener implements android.view.View.OnClickListener {
    public final StorageFragment fragment;

    public StorageScrollToTopClickListener(StorageFragment storageFragment) {
        this.fragment = storageFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        this.fragment.scrollToTop(view);
    }
}
