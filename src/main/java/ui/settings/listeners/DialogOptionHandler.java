package ui.settings.listeners;

import android.content.DialogInterface;

import com.beltalia.michael.qrtools.ui.views.settings.PreferencesFragment;

import jd.e0_2;

/**
 * Keeps the fragment and the action together so the app-theme apply handler receives both, plus
 * the dialog and clicked index.
 */
public final class DialogOptionHandler implements DialogInterface.OnClickListener {

    public final e0_2 action;
    public final PreferencesFragment fragment;

    public DialogOptionHandler(PreferencesFragment preferencesFragment, e0_2 confirmAction) {
        this.fragment = preferencesFragment;
        this.action = confirmAction;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        PreferencesFragment.onAppThemeApplyClicked(this.fragment, this.action, dialogInterface, which);
    }
}
