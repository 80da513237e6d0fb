/*
 * Turns a view click into a call to HelpFragment.onWelcomeClick for the stored fragment.
 */
package app.ui.listeners2;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.help.HelpFragment;

public final class HelpFragmentFifthClickListener implements View.OnClickListener {
    /**
     * Final, and the constructor is its only writer.
     */
    public final HelpFragment fragment;

    public HelpFragmentFifthClickListener(HelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HelpFragment.onWelcomeClick(this.fragment, view);
    }
}
