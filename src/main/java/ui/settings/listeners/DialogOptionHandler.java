/*
 * Dialog click listener that applies an index through PreferencesFragment.applyAppTheme. The index
 * comes from a shared Ref.IntRef rather than from the clicked position, which this method ignores.
 */
package ui.settings.listeners;

import android.content.DialogInterface;

import com.beltalia.michael.qrtools.ui.views.settings.PreferencesFragment;

import kotlin.jvm.internal.Ref;

public final class DialogOptionHandler implements DialogInterface.OnClickListener {

    /**
     * The same ref can be handed to DialogDismissHandler, which writes each clicked item index
     * into it.
     */
    public final Ref.IntRef action;
    public final PreferencesFragment fragment;

    public DialogOptionHandler(PreferencesFragment preferencesFragment, Ref.IntRef confirmAction) {
        this.fragment = preferencesFragment;
        this.action = confirmAction;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // element is read at click time, so the last index written into the ref is the one
        // applied.
        PreferencesFragment.applyAppTheme(this.fragment, this.action.element);
    }
}
