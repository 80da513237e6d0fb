package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.GeneratorFragment;

/**
 * Forwards each click to GeneratorFragment.saveBarcode; all the behaviour lives in
 * that method.
 */
public final class GeneratorSaveClickListener implements android.view.View.OnClickListener {
    public final GeneratorFragment fragment;

    public GeneratorSaveClickListener(GeneratorFragment generatorFragment) {
        this.fragment = generatorFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        this.fragment.saveBarcode();
    }
}
