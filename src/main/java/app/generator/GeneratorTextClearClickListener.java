package app.generator;

import android.view.View;

/**
 * Forwards clear clicks to GeneratorTextFragment.forwardClearClick and holds the fragment strongly.
 */
public final class GeneratorTextClearClickListener implements View.OnClickListener {
    public final GeneratorTextFragment fragment;

    public GeneratorTextClearClickListener(GeneratorTextFragment generatorTextFragment) {
        this.fragment = generatorTextFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GeneratorTextFragment.forwardClearClick(this.fragment, view);
    }
}
