/*
 * Lazy value guarded by double-checked locking: the volatile value is read without the lock, and
 * only while it still holds the placeholder does a caller take the lock, check again and run the
 * initializer.
 */
package runtime;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

final class SynchronizedLazyImpl implements Lazy, Serializable {
    private Function0 initializer;
    private final Object lock;
    private volatile Object value;

    public SynchronizedLazyImpl(Function0 initializer, Object lock) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this.value = UninitializedValue.INSTANCE;
        // A null lock makes the instance lock on itself.
        this.lock = lock == null ? this : lock;
    }

    public SynchronizedLazyImpl(Function0 valueProvider, Object lock, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(valueProvider, (mask & 2) != 0 ? null : lock);
    }

    @Override // runtime.Lazy
    public boolean isInitialized() {
        return this.value != UninitializedValue.INSTANCE;
    }

    @Override // runtime.Lazy
    public Object getValue() {
        Object result = this.value;
        UninitializedValue uninitialized = UninitializedValue.INSTANCE;
        if (result != uninitialized) {
            return result;
        }
        synchronized (this.lock) {
            Object current = this.value;
            // Checked again under the lock, because another thread may have set the value while
            // this one waited.
            if (current == uninitialized) {
                Function0 initializer = this.initializer;
                Intrinsics.checkNotNull(initializer);
                // If this throws, value keeps the placeholder and the initializer stays set, so
                // the next call tries again.
                result = initializer.invoke();
                this.value = result;
                this.initializer = null;
            } else {
                result = current;
            }
        }
        return result;
    }

    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
