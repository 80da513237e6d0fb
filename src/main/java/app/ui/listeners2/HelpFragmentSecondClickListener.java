/*
 * Forwards a view click to HelpFragment.onScannerClick, supplying the fragment captured when the
 * listener was built.
 */
package app.ui.listeners2;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.help.HelpFragment;

public final class HelpFragmentSecondClickListener implements View.OnClickListener {
    /**
     * Final, so a single listener always targets the same fragment.
     */
    public final HelpFragment fragment;

    public HelpFragmentSecondClickListener(HelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HelpFragment.onScannerClick(this.fragment, view);
    }
}
