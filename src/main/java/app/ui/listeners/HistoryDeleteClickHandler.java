package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.HistoryFragment;

/**
 * Routes a delete click and its view to HistoryFragment.onDeleteClick for the captured fragment.
 */
public final class HistoryDeleteClickHandler implements View.OnClickListener {
    public final HistoryFragment fragment;

    public HistoryDeleteClickHandler(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HistoryFragment.onDeleteClick(this.fragment, view);
    }
}
