package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.GeneratorFragment;

/**
 * Click handler that forwards clicks to GeneratorFragment.openExportSheet; its fragment is
 * fixed at construction.
 */
public final class GeneratorExportSheetClickListener implements android.view.View.OnClickListener {
    public final GeneratorFragment fragment;

    public GeneratorExportSheetClickListener(GeneratorFragment generatorFragment) {
        this.fragment = generatorFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        this.fragment.openExportSheet();
    }
}
