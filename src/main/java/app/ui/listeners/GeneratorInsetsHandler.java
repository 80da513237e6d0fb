package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.GeneratorFragment;

/**
 * Returns the insets that GeneratorFragment.applyInsets produces for the given view.
 */
public final class GeneratorInsetsHandler implements insets.InsetsListener {
    public final GeneratorFragment fragment;

    public GeneratorInsetsHandler(GeneratorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final insets.InsetsCompat onApplyInsets(View view, insets.InsetsCompat windowInsetsCompat) {
        return GeneratorFragment.applyInsets(this.fragment, view, windowInsetsCompat);
    }
}
