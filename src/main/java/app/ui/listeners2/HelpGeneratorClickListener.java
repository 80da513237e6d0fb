/*
 * Turns a view click into a call to HelpGeneratorFragment.onNavigateUpClick for the fragment held
 * since construction.
 */
package app.ui.listeners2;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.help.HelpGeneratorFragment;

public final class HelpGeneratorClickListener implements View.OnClickListener {
    /**
     * Final reference, given first to the static handler on each click.
     */
    public final HelpGeneratorFragment fragment;

    public HelpGeneratorClickListener(HelpGeneratorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HelpGeneratorFragment.onNavigateUpClick(this.fragment, view);
    }
}
