package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.GeneratorFragment;

/**
 * Forwards clicks and their view to GeneratorFragment.onColorButtonClick; the fragment field is
 * set once at construction.
 */
public final class GeneratorColorButtonClickListener implements android.view.View.OnClickListener {
    public final GeneratorFragment fragment;

    public GeneratorColorButtonClickListener(GeneratorFragment generatorFragment) {
        this.fragment = generatorFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        GeneratorFragment.onColorButtonClick(this.fragment, view);
    }
}
