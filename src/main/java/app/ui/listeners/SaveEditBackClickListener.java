/*
 * Sends each click to the static SaveEditFragment.onBackClick, with the stored fragment and the
 * clicked view.
 */
package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.SaveEditFragment;

public final class SaveEditBackClickListener implements android.view.View.OnClickListener {
    public final SaveEditFragment fragment;

    public SaveEditBackClickListener(SaveEditFragment saveEditFragment) {
        this.fragment = saveEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        // Static call, so the fragment is supplied explicitly as the first argument.
        SaveEditFragment.onBackClick(this.fragment, view);
    }
}
