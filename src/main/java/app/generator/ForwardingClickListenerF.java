package app.generator;

import android.view.View;

/**
 * Forwards paste clicks to GeneratorTextFragment.forwardPasteClick and holds the fragment strongly.
 */
public final class ForwardingClickListenerF implements View.OnClickListener {
    public final GeneratorTextFragment fragment;

    public ForwardingClickListenerF(GeneratorTextFragment generatorFragment3) {
        this.fragment = generatorFragment3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GeneratorTextFragment.forwardPasteClick(this.fragment, view);
    }
}
