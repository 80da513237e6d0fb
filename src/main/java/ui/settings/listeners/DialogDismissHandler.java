package ui.settings.listeners;

import android.content.DialogInterface;

import com.beltalia.michael.qrtools.ui.views.settings.PreferencesFragment;

import kotlin.jvm.internal.Ref;

/**
 * Stores the app-theme dialog's clicked index in its captured index; no fragment is held.
 */
public final class DialogDismissHandler implements DialogInterface.OnClickListener {

    public final Ref.IntRef action;

    public DialogDismissHandler(Ref.IntRef confirmAction) {
        this.action = confirmAction;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.action.element = which;
    }
}
