package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.HistoryFragment;

/**
 * Routes a click on the toolbar's up button to HistoryFragment.navigateBack for the captured
 * fragment.
 */
public final class HistoryDeleteClickHandler implements View.OnClickListener {
    public final HistoryFragment fragment;

    public HistoryDeleteClickHandler(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.navigateBack();
    }
}
