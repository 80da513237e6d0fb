/*
 * Shrinks a floating action button as an overlapping snackbar slides in and grows it back as the
 * snackbar leaves. Snackbars are registered as dependencies. Each time one moves, the button's
 * scale is derived from how far the overlapping snackbars reach, and its position is left
 * unchanged.
 */
package com.beltalia.michael.qrtools.support;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class ShrinkBehavior extends CoordinatorLayout.Behavior<FloatingActionButton> {

    public ShrinkBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShrinkBehavior() {
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        float translationY = getSnackbarOffset(parent, child);
        // Scale is 1 minus the covered fraction: with a 100 px snackbar, an offset of 0 gives 1,
        // -50 gives 0.5, and a fully shown -100 gives 0, so the button disappears.
        float progress = 1 - (-translationY / dependency.getHeight());
        child.setScaleX(progress);
        child.setScaleY(progress);

        // Returns false, reporting no change to the child's size or position.
        return false;
    }

    private float getSnackbarOffset(CoordinatorLayout parent, FloatingActionButton fabChild) {
        float result = 0.0F;
        List<View> dependencies = parent.getDependencies(fabChild);
        int i = 0;
        for (int z = dependencies.size(); i < z; ++i) {
            View view = (View) dependencies.get(i);
            if ((view instanceof Snackbar.SnackbarLayout) && parent.doViewsOverlap(fabChild, view)) {
                // Keeps the most negative translationY minus height among overlapping snackbars,
                // so the result is never above 0.
                result = Math.min(result, ViewCompat.getTranslationY(view) - (float) view.getHeight());
            }
        }
        return result;
    }

}
