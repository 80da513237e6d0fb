/*
 * Forwards a view click to HelpFragment.onBarcodeFormatsClick along with the fragment this
 * listener was built with.
 */
package app.ui.listeners2;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.help.HelpFragment;

public final class HelpFragmentThirdClickListener implements View.OnClickListener {
    /**
     * Never reassigned after the constructor sets it.
     */
    public final HelpFragment fragment;

    public HelpFragmentThirdClickListener(HelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HelpFragment.onBarcodeFormatsClick(this.fragment, view);
    }
}
