package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.StorageFragment;

/**
 * Routes a click and its view to StorageFragment.onStorageClick for the captured fragment.
 */
public final class StorageClickHandler implements View.OnClickListener {
    public final StorageFragment fragment;

    public StorageClickHandler(StorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        StorageFragment.onStorageClick(this.fragment, view);
    }
}
