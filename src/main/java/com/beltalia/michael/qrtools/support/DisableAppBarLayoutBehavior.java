/*
 * AppBarLayout behavior that gates nested scrolling on a flag, so scrolling content cannot
 * collapse or expand the app bar while the flag is off.
 */
package com.beltalia.michael.qrtools.support;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class DisableAppBarLayoutBehavior extends AppBarLayout.Behavior {

    /**
     * Defaults to false and nothing in this class assigns it, so onStartNestedScroll returns false
     * without consulting the superclass.
     */
    private boolean scrollEnabled;

    public DisableAppBarLayoutBehavior() {
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes) {
        return this.scrollEnabled && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes);
    }

    /**
     * Default constructor for instantiating AppBarLayout behaviors from layout file.
     */
    public DisableAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
