package app.generator;

import android.view.View;

/**
 * Forwards help clicks to GeneratorFragment3.forwardHelpClick and holds the fragment strongly.
 */
public final class ForwardingClickListenerD implements View.OnClickListener {
    public final GeneratorFragment3 fragment;

    public ForwardingClickListenerD(GeneratorFragment3 generatorFragment3) {
        this.fragment = generatorFragment3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GeneratorFragment3.forwardHelpClick(this.fragment, view);
    }
}
