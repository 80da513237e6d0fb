/*
 * The list is stored by reference, not copied, so confirmDelete sees any changes made to it after
 * construction; which is a dialog button constant or item position, not checked against the list
 * size here.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.beltalia.michael.qrtools.ui.views.StorageFragment;

import java.util.List;

/**
 * Passes the items list captured at construction and the clicked index to
 * StorageFragment.confirmDelete.
 */
public final class StorageDialogHandler implements DialogInterface.OnClickListener {
    public final StorageFragment fragment;
    public final List items;

    public StorageDialogHandler(StorageFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.fragment.confirmDelete(this.items, dialogInterface, which);
    }
}
