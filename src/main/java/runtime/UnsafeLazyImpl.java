package runtime;

import java.io.Serializable;

import functions.ValueProvider;
import jvminternal.Intrinsics;

/**
 * This variant has no locking, so concurrent first reads may each run the initializer and
 * overwrite the value.
 */
public final class UnsafeLazyImpl implements Lazy, Serializable {
    private ValueProvider initializer;
    private Object value;

    public UnsafeLazyImpl(ValueProvider initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        value = UninitializedValue.INSTANCE;
    }

    @Override // runtime.Lazy
    public boolean isInitialized() {
        return value != UninitializedValue.INSTANCE;
    }

    @Override // runtime.Lazy
    public Object getValue() {
        if (value == UninitializedValue.INSTANCE) {
            ValueProvider initializer = this.initializer;
            Intrinsics.checkNotNull(initializer);
            value = initializer.invoke();
            // Dropping the initializer releases what it captured. Later reads never call it again.
            this.initializer = null;
        }
        return value;
    }

    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
