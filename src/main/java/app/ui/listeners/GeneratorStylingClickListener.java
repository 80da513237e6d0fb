/*
 * A click runs openStylingSheet on the stored GeneratorFragment, and the clicked view is not
 * passed on.
 */
package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.GeneratorFragment;

/**
 * Click handler for GeneratorFragment.openStylingSheet; the
 * fragment is bound once.
 */
public final class GeneratorStylingClickListener implements android.view.View.OnClickListener {
    public final GeneratorFragment fragment;

    public GeneratorStylingClickListener(GeneratorFragment generatorFragment) {
        this.fragment = generatorFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        // Android calls onClick on the main thread, so openStylingSheet runs there as well.
        this.fragment.openStylingSheet();
    }
}
