/*
 * Relays each scroll change of a view, new and old offsets included, to
 * WelcomeFragment.onScrollChanged for the stored fragment.
 */
package app.ui.listeners2;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.help.WelcomeFragment;

public final class WelcomeScrollListener implements View.OnScrollChangeListener {
    /**
     * Set only in the constructor and never changed.
     */
    public final WelcomeFragment fragment;

    public WelcomeScrollListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        WelcomeFragment.onScrollChanged(this.fragment, view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
