/*
 * Sends a view click to HelpFragment.onNavigateUpClick with the fragment held since construction.
 */
package app.ui.listeners2;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.help.HelpFragment;

public final class HelpFragmentClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and passed first to the static handler.
     */
    public final HelpFragment fragment;

    public HelpFragmentClickListener(HelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HelpFragment.onNavigateUpClick(this.fragment, view);
    }
}
