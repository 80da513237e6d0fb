package app.generator;

import android.view.View;

/**
 * Forwards example clicks to GeneratorTextFragment.forwardExampleClick and holds the fragment strongly.
 */
public final class ForwardingClickListenerB implements View.OnClickListener {
    public final GeneratorTextFragment fragment;

    public ForwardingClickListenerB(GeneratorTextFragment generatorFragment3) {
        this.fragment = generatorFragment3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GeneratorTextFragment.forwardExampleClick(this.fragment, view);
    }
}
