package app.generator;

import android.view.View;

/**
 * Forwards help clicks to GeneratorFragment3.onHelpClick and holds the fragment strongly.
 */
public final class ForwardingClickListenerD implements View.OnClickListener {
    public final GeneratorFragment3 fragment;

    public ForwardingClickListenerD(GeneratorFragment3 generatorFragment3) {
        this.fragment = generatorFragment3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GeneratorFragment3.onHelpClick(this.fragment, view);
    }
}
