/*
 * Each click calls exportBarcode on the one GeneratorFragment supplied at construction, and the
 * clicked view is ignored.
 */
package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.GeneratorFragment;

/**
 * Delegates clicks to GeneratorFragment.exportBarcode; the fragment stays
 * reachable while registered.
 */
public final class GeneratorExportClickListener implements android.view.View.OnClickListener {
    public final GeneratorFragment fragment;

    public GeneratorExportClickListener(GeneratorFragment generatorFragment) {
        this.fragment = generatorFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        // The view argument is dropped, so the same action runs whichever view this listener is
        // attached to.
        this.fragment.exportBarcode();
    }
}
