package app.generator;

import android.view.View;

/**
 * Forwards clear clicks to GeneratorFragment3.forwardClearClick and holds the fragment strongly.
 */
public final class ForwardingClickListenerH implements View.OnClickListener {
    public final GeneratorFragment3 fragment;

    public ForwardingClickListenerH(GeneratorFragment3 generatorFragment3) {
        this.fragment = generatorFragment3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GeneratorFragment3.forwardClearClick(this.fragment, view);
    }
}
