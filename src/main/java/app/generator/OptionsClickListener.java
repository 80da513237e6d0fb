/*
 * Click listener bound to one LocationPickerFragment; it passes that fragment and the clicked view
 * to the static requestFirstLocation and adds no logic of its own.
 */
package app.generator;

import android.view.View;

/**
 * Forwards the clicked view to LocationPickerFragment.requestFirstLocation.
 */
public final class OptionsClickListener implements View.OnClickListener {
    public final LocationPickerFragment fragment;

    public OptionsClickListener(LocationPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        LocationPickerFragment.requestFirstLocation(this.fragment, it);
    }
}
