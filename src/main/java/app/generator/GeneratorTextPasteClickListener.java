package app.generator;

import android.view.View;

/**
 * Forwards paste clicks to GeneratorTextFragment.forwardPasteClick and holds the fragment strongly.
 */
public final class GeneratorTextPasteClickListener implements View.OnClickListener {
    public final GeneratorTextFragment fragment;

    public GeneratorTextPasteClickListener(GeneratorTextFragment generatorTextFragment) {
        this.fragment = generatorTextFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GeneratorTextFragment.forwardPasteClick(this.fragment, view);
    }
}
