/*
 * Turns a view click into a call to WelcomeFragment.onSkipClick for the fragment this listener was
 * built with.
 */
package app.ui.listeners2;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.help.WelcomeFragment;

public final class WelcomeFourthClickListener implements View.OnClickListener {
    /**
     * Final reference, and the constructor is its only writer.
     */
    public final WelcomeFragment fragment;

    public WelcomeFourthClickListener(WelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        WelcomeFragment.onSkipClick(this.fragment, view);
    }
}
