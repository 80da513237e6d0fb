package app.generator;

import android.view.View;

/**
 * Forwards the clicked view to WifiGeneratorFragment.onWifiSelectClick.
 */
public final class ChipOptionsClickListener implements View.OnClickListener {
    public final WifiGeneratorFragment fragment;

    public ChipOptionsClickListener(WifiGeneratorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        WifiGeneratorFragment.onWifiSelectClick(this.fragment, it);
    }
}
