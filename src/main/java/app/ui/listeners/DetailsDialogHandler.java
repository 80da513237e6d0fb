/*
 * Adapts a dialog click into DetailsFragment.onDialogClick, forwarding the captured fragment, the
 * dialog and the which value (a button constant or an item position) unchanged.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.beltalia.michael.qrtools.ui.views.DetailsFragment;

public final class DetailsDialogHandler implements DialogInterface.OnClickListener {
    public final DetailsFragment fragment;

    public DetailsDialogHandler(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DetailsFragment.onDialogClick(this.fragment, dialogInterface, which);
    }
}
