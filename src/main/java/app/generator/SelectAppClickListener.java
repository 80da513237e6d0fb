package app.generator;

import android.view.View;

/**
 * Delegates clicks to GeneratorAppFragment.onSelectAppClick, which navigates to the app-selection
 * bottom sheet.
 */
public final class SelectAppClickListener implements View.OnClickListener {
    public final GeneratorAppFragment fragment;

    public SelectAppClickListener(GeneratorAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        GeneratorAppFragment.onSelectAppClick(this.fragment, it);
    }
}
