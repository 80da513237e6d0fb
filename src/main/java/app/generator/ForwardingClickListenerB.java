package app.generator;

import android.view.View;

/**
 * Forwards example clicks to GeneratorFragment3.forwardExampleClick and holds the fragment strongly.
 */
public final class ForwardingClickListenerB implements View.OnClickListener {
    public final GeneratorFragment3 fragment;

    public ForwardingClickListenerB(GeneratorFragment3 generatorFragment3) {
        this.fragment = generatorFragment3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GeneratorFragment3.forwardExampleClick(this.fragment, view);
    }
}
