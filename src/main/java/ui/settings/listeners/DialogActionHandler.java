package ui.settings.listeners;

import android.content.DialogInterface;

import com.beltalia.michael.qrtools.ui.views.settings.PreferencesFragment;

import kotlin.jvm.internal.Ref;

/**
 * Holds only the quick-start dialog's captured index, not the fragment; the clicked item's index is
 * stored in it.
 */
public final class DialogActionHandler implements DialogInterface.OnClickListener {

    public final Ref.IntRef action;

    public DialogActionHandler(Ref.IntRef confirmAction) {
        this.action = confirmAction;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.action.element = which;
    }
}
