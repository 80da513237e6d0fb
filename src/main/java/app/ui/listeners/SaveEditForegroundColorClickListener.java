/*
 * Sends each click to the static SaveEditFragment.onForegroundColorClick, with the stored fragment
 * and the clicked view.
 */
package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.SaveEditFragment;

public final class SaveEditForegroundColorClickListener implements android.view.View.OnClickListener {
    public final SaveEditFragment fragment;

    public SaveEditForegroundColorClickListener(SaveEditFragment saveEditFragment) {
        this.fragment = saveEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        // Static call, so the fragment is supplied explicitly and the view is passed through
        // unchanged.
        SaveEditFragment.onForegroundColorClick(this.fragment, view);
    }
}
