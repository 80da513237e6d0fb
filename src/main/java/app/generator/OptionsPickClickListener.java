/*
 * Counterpart of OptionsClickListener for the second location: it passes its fixed fragment and
 * the clicked view to the static requestSecondLocation.
 */
package app.generator;

import android.view.View;

/**
 * Forwards the clicked view to LocationPickerFragment.requestSecondLocation.
 */
public final class OptionsPickClickListener implements View.OnClickListener {
    public final LocationPickerFragment fragment;

    public OptionsPickClickListener(LocationPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        LocationPickerFragment.requestSecondLocation(this.fragment, it);
    }
}
