/*
 * Adapts a view click into the static SaveEditFragment.onDeleteClick, passing the fragment
 * captured at construction and then the clicked view.
 */
package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.SaveEditFragment;

public final class SaveEditDeleteClickHandler implements View.OnClickListener {
    public final SaveEditFragment fragment;

    public SaveEditDeleteClickHandler(SaveEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SaveEditFragment.onDeleteClick(this.fragment, view);
    }
}
