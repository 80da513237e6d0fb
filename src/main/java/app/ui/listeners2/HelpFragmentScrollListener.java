/*
 * Relays each scroll change of a view, current and previous offsets included, to
 * HelpFragment.onScrollChanged for the stored fragment.
 */
package app.ui.listeners2;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.help.HelpFragment;

public final class HelpFragmentScrollListener implements View.OnScrollChangeListener {
    /**
     * Assigned only in the constructor and never changed.
     */
    public final HelpFragment fragment;

    public HelpFragmentScrollListener(HelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        HelpFragment.onScrollChanged(this.fragment, view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
