package app.generator;

import android.view.View;

/**
 * Forwards paste clicks to GeneratorFragment3.forwardPasteClick and holds the fragment strongly.
 */
public final class ForwardingClickListenerF implements View.OnClickListener {
    public final GeneratorFragment3 fragment;

    public ForwardingClickListenerF(GeneratorFragment3 generatorFragment3) {
        this.fragment = generatorFragment3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GeneratorFragment3.forwardPasteClick(this.fragment, view);
    }
}
