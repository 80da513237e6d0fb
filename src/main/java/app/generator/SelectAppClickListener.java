package app.generator;

import android.view.View;

/**
 * Delegates clicks to GeneratorFragment2.onSelectAppClick, which navigates to the app-selection
 * bottom sheet.
 */
public final class SelectAppClickListener implements View.OnClickListener {
    public final GeneratorFragment2 fragment;

    public SelectAppClickListener(GeneratorFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        GeneratorFragment2.onSelectAppClick(this.fragment, it);
    }
}
