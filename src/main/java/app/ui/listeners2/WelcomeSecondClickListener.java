/*
 * Forwards a view click to WelcomeFragment.onNextClick, while WelcomeThirdClickListener calls
 * onBottomNextClick instead.
 */
package app.ui.listeners2;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.help.WelcomeFragment;

public final class WelcomeSecondClickListener implements View.OnClickListener {
    /**
     * Final, and passed first to the static handler on each click.
     */
    public final WelcomeFragment fragment;

    public WelcomeSecondClickListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        WelcomeFragment.onNextClick(this.fragment, view);
    }
}
