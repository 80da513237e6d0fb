package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.HistoryFragment;

/**
 * Routes a click on the toolbar title to HistoryFragment.scrollToTop for the captured fragment.
 */
public final class HistoryClickHandler implements View.OnClickListener {
    public final HistoryFragment fragment;

    public HistoryClickHandler(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.scrollToTop();
    }
}
