package app.generator;

import android.view.View;

/**
 * Forwards help clicks to GeneratorTextFragment.forwardHelpClick and holds the fragment strongly.
 */
public final class GeneratorTextHelpClickListener implements View.OnClickListener {
    public final GeneratorTextFragment fragment;

    public GeneratorTextHelpClickListener(GeneratorTextFragment generatorTextFragment) {
        this.fragment = generatorTextFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GeneratorTextFragment.forwardHelpClick(this.fragment, view);
    }
}
