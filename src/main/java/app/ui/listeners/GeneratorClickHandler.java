/*
 * The view argument is dropped, so every view this listener is set on starts the same generate
 * call on the fragment captured at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.GeneratorFragment;

/**
 * Routes a click to GeneratorFragment.triggerGenerate for the captured fragment.
 */
public final class GeneratorClickHandler implements View.OnClickListener {
    public final GeneratorFragment fragment;

    public GeneratorClickHandler(GeneratorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.triggerGenerate();
    }
}
