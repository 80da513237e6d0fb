/*
 * Adapts a Kotlin one-argument function into a LiveData Observer by passing each emitted value to
 * it, and takes equality and hash from the wrapped function so two adapters around the same
 * function count as the same observer.
 */
package app.generator;

import androidx.lifecycle.Observer;
import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(Function1 function) {
        super();
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    /**
     * Equal only to another Observer that is also a FunctionAdapter and wraps an equal function
     * delegate.
     */
    @Override
    public final boolean equals(Object other) {
        return other instanceof Observer && other instanceof FunctionAdapter ? Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
