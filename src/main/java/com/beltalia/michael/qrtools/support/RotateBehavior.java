/*
 * Moves a floating action button up out of a snackbar's way and rotates it in step.
 * CoordinatorLayout calls layoutDependsOn to register snackbars as dependencies. It then calls
 * onDependentViewChanged whenever a snackbar moves, and that method turns getSnackbarOffset's
 * result into a translation and an angle.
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

public class RotateBehavior extends CoordinatorLayout.Behavior<FloatingActionButton> {

    public RotateBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateBehavior() {
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        // The offset is zero or negative: with a 100 px snackbar fully shown it is -100, giving a
        // rotation of (100 / 100) * -90 = -90 degrees, and halfway (-50) gives -45.
        float translationY = getSnackbarOffset(parent, child);
        child.setRotation((-translationY / (float) dependency.getHeight()) * -90);
        child.setTranslationY(translationY);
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
                // Keeps the most negative translationY minus height over the snackbars that
                // overlap the button; with no overlap the result stays 0.
                result = Math.min(result, ViewCompat.getTranslationY(view) - (float) view.getHeight());
            }
        }
        return result;
    }
}
