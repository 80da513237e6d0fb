package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.GeneratorFragment;

/**
 * Sends each click to GeneratorFragment.shareBarcode; the final field binds one
 * fragment per listener.
 */
public final class GeneratorShareClickListener implements android.view.View.OnClickListener {
    public final GeneratorFragment fragment;

    public GeneratorShareClickListener(GeneratorFragment generatorFragment) {
        this.fragment = generatorFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        this.fragment.shareBarcode();
    }
}
