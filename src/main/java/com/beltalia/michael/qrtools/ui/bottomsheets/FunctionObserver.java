/*
 * Adapts a Kotlin one-argument function to a LiveData Observer and passes each changed value
 * straight to it. Equality and hash code come from the wrapped function, so two wrappers around
 * the same function compare equal.
 */
package com.beltalia.michael.qrtools.ui.bottomsheets;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;
    FunctionObserver(final Function1 function) {
        this.function = function;
    }
    @Override
    public final void onChanged(final Object o) {
        this.function.invoke(o);
    }
    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }
    @Override
    public final boolean equals(final Object other) {
        // Any object that is both an Observer and a FunctionAdapter can match, not only this
        // class.
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
        }
        return false;
    }
    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
