/*
 * Lazy value with no locking or volatile fields: the first getValue runs the initializer, stores
 * the result and drops the initializer, and later calls return the stored value.
 */
package runtime;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class UnsafeLazyImpl implements Lazy, Serializable {
    private Function0 initializer;
    private Object value;

    public UnsafeLazyImpl(Function0 initializer) {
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
            Function0 initializer = this.initializer;
            Intrinsics.checkNotNull(initializer);
            // If the initializer throws, both the placeholder and the initializer remain, so a
            // later call retries.
            value = initializer.invoke();
            this.initializer = null;
        }
        return value;
    }

    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
