package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.GeneratorFragment;

/**
 * Sends clicks to GeneratorFragment.navigateUp; the final field is set once, so each
 * listener serves one fragment.
 */
public final class GeneratorNavigateUpClickListener implements android.view.View.OnClickListener {
    public final GeneratorFragment fragment;

    public GeneratorNavigateUpClickListener(GeneratorFragment generatorFragment) {
        this.fragment = generatorFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        this.fragment.navigateUp();
    }
}
