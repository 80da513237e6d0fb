package app.generator;

import android.view.View;

/**
 * Forwards the clicked view to GeneratorFragment4.onWifiSelectClick.
 */
public final class ChipOptionsClickListener implements View.OnClickListener {
    public final GeneratorFragment4 fragment;

    public ChipOptionsClickListener(GeneratorFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        this.fragment.onWifiSelectClick(it);
    }
}
