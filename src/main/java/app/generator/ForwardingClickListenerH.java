package app.generator;

import android.view.View;

/**
 * Forwards clear clicks to GeneratorTextFragment.forwardClearClick and holds the fragment strongly.
 */
public final class ForwardingClickListenerH implements View.OnClickListener {
    public final GeneratorTextFragment fragment;

    public ForwardingClickListenerH(GeneratorTextFragment generatorFragment3) {
        this.fragment = generatorFragment3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GeneratorTextFragment.forwardClearClick(this.fragment, view);
    }
}
