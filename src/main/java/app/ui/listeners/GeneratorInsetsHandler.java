/*
 * AndroidX window-insets listener that lets GeneratorFragment.applyInsets decide how the view
 * handles incoming insets; the insets it returns are the result of the dispatch for that view.
 */
package app.ui.listeners;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.beltalia.michael.qrtools.ui.views.GeneratorFragment;

public final class GeneratorInsetsHandler implements OnApplyWindowInsetsListener {
    public final GeneratorFragment fragment;

    public GeneratorInsetsHandler(GeneratorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return this.fragment.applyInsets(view, windowInsetsCompat);
    }
}
