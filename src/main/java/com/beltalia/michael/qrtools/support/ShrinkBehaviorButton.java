/*
 * Applies the same shrink-on-snackbar behavior to a MaterialButton. Snackbars become dependencies,
 * and as one moves, the button's X and Y scale follow how far the snackbar reaches over it,
 * without moving the button.
 */
package com.beltalia.michael.qrtools.support;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class ShrinkBehaviorButton extends CoordinatorLayout.Behavior<MaterialButton> {

    public ShrinkBehaviorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShrinkBehaviorButton() {
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, MaterialButton child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, MaterialButton child, View dependency) {
        float translationY = getSnackbarOffset(parent, child);
        // Uses the height of the snackbar that moved but an offset gathered from every overlapping
        // one; an offset of -30 with a height of 120 gives 1 - 0.25 = 0.75.
        float progress = 1 - (-translationY / dependency.getHeight());
        child.setScaleX(progress);
        child.setScaleY(progress);
        // Returns false, reporting no change to the child's size or position.
        return false;
    }

    private float getSnackbarOffset(CoordinatorLayout parent, MaterialButton fabChild) {
        float result = 0.0F;
        // getDependencies lists the views that layoutDependsOn accepted; a snackbar that does not
        // overlap the button contributes nothing and leaves the scale at 1.
        List<View> dependencies = parent.getDependencies(fabChild);
        int i = 0;
        for (int z = dependencies.size(); i < z; ++i) {
            View view = dependencies.get(i);
            if ((view instanceof Snackbar.SnackbarLayout) && parent.doViewsOverlap(fabChild, view)) {
                result = Math.min(result, ViewCompat.getTranslationY(view) - (float) view.getHeight());
            }
        }
        return result;
    }
}
