package ui.settings.listeners;

import android.content.DialogInterface;

import com.beltalia.michael.qrtools.ui.views.settings.PreferencesFragment;

import jd.e0_2;

/**
 * Routes a dialog click to the app-theme selection handler with the action, the dialog and the
 * clicked index; no fragment is held.
 */
public final class DialogDismissHandler implements DialogInterface.OnClickListener {

    public final e0_2 action;

    public DialogDismissHandler(e0_2 confirmAction) {
        this.action = confirmAction;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        PreferencesFragment.onAppThemeSelected(this.action, dialogInterface, which);
    }
}
