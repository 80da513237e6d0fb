package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.GeneratorFragment;

/**
 * Forwards clicks to GeneratorFragment.openColorPicker; the fragment field is
 * set once at construction.
 */
public final class GeneratorColorButtonClickListener implements android.view.View.OnClickListener {
    public final GeneratorFragment fragment;

    public GeneratorColorButtonClickListener(GeneratorFragment generatorFragment) {
        this.fragment = generatorFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        this.fragment.openColorPicker();
    }
}
