package com.beltalia.michael.qrtools.ui.views.info;

import androidx.lifecycle.Observer;

import functions.Function1;

import internal.FunctionAdapter;
import internal.Intrinsics;

import lang.Function;

/**
 * Adapts a Function1 to an Observer. Equality and hash follow the wrapped function, so two
 * wrappers around the same function count as one observer.
 */
final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final Function getFunction() {
        return this.function;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(getFunction(), ((FunctionAdapter) obj).getFunction());
    }

    @Override
    public final int hashCode() {
        return getFunction().hashCode();
    }
}
