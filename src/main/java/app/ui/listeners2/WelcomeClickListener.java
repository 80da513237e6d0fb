/*
 * Forwards a view click to WelcomeFragment.onPreviousClick, passing the fragment held since
 * construction.
 */
package app.ui.listeners2;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.help.WelcomeFragment;

public final class WelcomeClickListener implements View.OnClickListener {
    /**
     * Final, and given first to the static handler on each click.
     */
    public final WelcomeFragment fragment;

    public WelcomeClickListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        WelcomeFragment.onPreviousClick(this.fragment, view);
    }
}
