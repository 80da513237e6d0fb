/*
 * Scroll listener with no state of its own; every scroll event reaches the fragment together with
 * the scrolled view, so deciding what changed is left to updateScrollVisibility.
 */
package app.ui.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.views.GeneratorFragment;

/**
 * Forwards the current and previous scroll offsets, in that order, to
 * GeneratorFragment.updateScrollVisibility.
 */
public final class GeneratorScrollHandler implements View.OnScrollChangeListener {
    public final GeneratorFragment fragment;

    public GeneratorScrollHandler(GeneratorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.fragment.updateScrollVisibility(view, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
