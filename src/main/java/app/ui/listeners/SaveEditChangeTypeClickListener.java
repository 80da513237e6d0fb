/*
 * Sends each click to the static SaveEditFragment.onChangeTypeClick, with the stored fragment and
 * the clicked view.
 */
package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.SaveEditFragment;

public final class SaveEditChangeTypeClickListener implements android.view.View.OnClickListener {
    public final SaveEditFragment fragment;

    public SaveEditChangeTypeClickListener(SaveEditFragment saveEditFragment) {
        this.fragment = saveEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        // Static call, so the fragment is supplied explicitly as the first argument.
        SaveEditFragment.onChangeTypeClick(this.fragment, view);
    }
}
