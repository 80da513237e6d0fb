/*
 * Forwards a view click to HelpFragment.onGeneratorClick, together with the fragment captured at
 * construction.
 */
package app.ui.listeners2;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.help.HelpFragment;

public final class HelpFragmentFourthClickListener implements View.OnClickListener {
    /**
     * Passed unchanged as the first argument of each forwarded click.
     */
    public final HelpFragment fragment;

    public HelpFragmentFourthClickListener(HelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HelpFragment.onGeneratorClick(this.fragment, view);
    }
}
