/*
 * Forwards a view click to WelcomeFragment.onBottomNextClick rather than onNextClick, with the
 * stored fragment.
 */
package app.ui.listeners2;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.help.WelcomeFragment;

public final class WelcomeThirdClickListener implements View.OnClickListener {
    /**
     * Never reassigned after construction.
     */
    public final WelcomeFragment fragment;

    public WelcomeThirdClickListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        WelcomeFragment.onBottomNextClick(this.fragment, view);
    }
}
