/*
 * Holds one fixed fragment reference and passes every click straight through without inspecting
 * the view, so all click behaviour is decided inside the fragment.
 */
package app.generator;

import android.view.View;

/**
 * Forwards the clicked view to GeneratorWifiFragment.onWifiSelectClick.
 */
public final class ChipOptionsClickListener implements View.OnClickListener {
    public final GeneratorWifiFragment fragment;

    public ChipOptionsClickListener(GeneratorWifiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        this.fragment.onWifiSelectClick(it);
    }
}
