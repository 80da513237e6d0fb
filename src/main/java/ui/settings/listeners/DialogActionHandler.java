package ui.settings.listeners;

import android.content.DialogInterface;

import com.beltalia.michael.qrtools.ui.views.settings.PreferencesFragment;

import jd.e0_2;

/**
 * Holds only the action, not the fragment; the dialog and the clicked item or button index are
 * passed through.
 */
public final class DialogActionHandler implements DialogInterface.OnClickListener {

    public final e0_2 action;

    public DialogActionHandler(e0_2 confirmAction) {
        this.action = confirmAction;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        PreferencesFragment.onQuickStartSelected(this.action, dialogInterface, which);
    }
}
