/*
 * Adapts a dialog click into DetailsFragment.onConfirmDialogClick, forwarding the captured
 * fragment, the dialog and the which value (a button constant or an item position) unchanged.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.beltalia.michael.qrtools.ui.views.DetailsFragment;

public final class DetailsConfirmDialogHandler implements DialogInterface.OnClickListener {
    public final DetailsFragment fragment;

    public DetailsConfirmDialogHandler(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DetailsFragment.onConfirmDialogClick(this.fragment, dialogInterface, which);
    }
}
