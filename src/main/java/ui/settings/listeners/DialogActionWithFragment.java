package ui.settings.listeners;

import android.content.DialogInterface;

import com.beltalia.michael.qrtools.ui.views.settings.PreferencesFragment;

import jd.e0_2;

/**
 * Passes both the fragment and the action, together with the dialog and clicked index, to the
 * fragment's quick-start apply handler.
 */
public final class DialogActionWithFragment implements DialogInterface.OnClickListener {

    public final e0_2 action;
    public final PreferencesFragment fragment;

    public DialogActionWithFragment(PreferencesFragment preferencesFragment, e0_2 confirmAction) {
        this.fragment = preferencesFragment;
        this.action = confirmAction;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        PreferencesFragment.onQuickStartApplied(this.fragment, this.action, dialogInterface, which);
    }
}
