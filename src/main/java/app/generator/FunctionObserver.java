package app.generator;

import androidx.lifecycle.Observer;
import functions.Function1;
import runtime.ObserverFunction;
import runtime.FunctionAdapter;
import runtime.Intrinsics;

/**
 * Adapts a Function1 to Observer. equals and hashCode follow the wrapped function, so two adapters
 * around the same function count as one observer.
 */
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
    public final ObserverFunction getFunction() {
        return this.function;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof Observer && other instanceof FunctionAdapter ? Intrinsics.areEqual(this.getFunction(), ((FunctionAdapter)other).getFunction()) : false;
    }

    @Override
    public final int hashCode() {
        return this.getFunction().hashCode();
    }
}
