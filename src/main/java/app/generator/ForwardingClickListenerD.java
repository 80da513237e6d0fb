package app.generator;

import android.view.View;

/**
 * Forwards help clicks to GeneratorTextFragment.forwardHelpClick and holds the fragment strongly.
 */
public final class ForwardingClickListenerD implements View.OnClickListener {
    public final GeneratorTextFragment fragment;

    public ForwardingClickListenerD(GeneratorTextFragment generatorFragment3) {
        this.fragment = generatorFragment3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GeneratorTextFragment.forwardHelpClick(this.fragment, view);
    }
}
