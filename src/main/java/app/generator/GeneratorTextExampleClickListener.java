/*
 * Set on the random content button in onViewCreated, this listener passes each click to the
 * fragment, which fills the content field with a sample value for the current format.
 */
package app.generator;

import android.view.View;

/**
 * Forwards example clicks to GeneratorTextFragment.forwardExampleClick and holds the fragment strongly.
 */
public final class GeneratorTextExampleClickListener implements View.OnClickListener {
    public final GeneratorTextFragment fragment;

    public GeneratorTextExampleClickListener(GeneratorTextFragment generatorTextFragment) {
        this.fragment = generatorTextFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Replacing the text fires the fragment's text watcher, so any shown input error is
        // cleared as well.
        GeneratorTextFragment.forwardExampleClick(this.fragment, view);
    }
}
