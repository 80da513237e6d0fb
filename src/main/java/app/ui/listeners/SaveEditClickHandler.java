/*
 * Adapts a view click into the static SaveEditFragment.onEditClick, passing the fragment captured
 * at construction and the clicked view.
 */
package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.SaveEditFragment;

public final class SaveEditClickHandler implements View.OnClickListener {
    public final SaveEditFragment fragment;

    public SaveEditClickHandler(SaveEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SaveEditFragment.onEditClick(this.fragment, view);
    }
}
