package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.StorageFragment;

/**
 * Routes a click on the delete button and its view to StorageFragment.onDeleteFabClick for the
 * captured fragment.
 */
public final class StorageClickHandler implements View.OnClickListener {
    public final StorageFragment fragment;

    public StorageClickHandler(StorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onDeleteFabClick(view);
    }
}
