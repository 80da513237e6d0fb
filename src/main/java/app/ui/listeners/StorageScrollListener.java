package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.StorageFragment;

public final class StorageScrollListener implements android.view.View.OnScrollChangeListener {
    public final StorageFragment fragment;

    public StorageScrollListener(StorageFragment storageFragment) {
        this.fragment = storageFragment;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(android.view.View view, int i, int i2, int i3, int i4) {
        // i to i4 are scrollX, scrollY, oldScrollX and oldScrollY, passed to
        // StorageFragment.hideKeyboardOnScroll in that order.
        this.fragment.hideKeyboardOnScroll(view, i, i2, i3, i4);
    }
}
