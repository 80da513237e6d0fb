/*
 * Lazy value whose initializer may run on several threads at once, but only one result is
 * published: s starts at the shared placeholder, and the first compare-and-set away from it wins.
 */
package runtime;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

final class SafePublicationLazyImpl implements Lazy, Serializable {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * newUpdater throws during class initialization if s is renamed or its type changes.
     */
    private static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafePublicationLazyImpl.class, Object.class, "s");
    private volatile Function0 initializer;
    // Holds the value; VALUE_UPDATER finds this field by its name
    private volatile Object s;
    private final Object finalValue;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public SafePublicationLazyImpl(Function0 initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        UninitializedValue uninitialized = UninitializedValue.INSTANCE;
        this.s = uninitialized;
        this.finalValue = uninitialized;
    }

    @Override // runtime.Lazy
    public boolean isInitialized() {
        return this.s != UninitializedValue.INSTANCE;
    }

    @Override // runtime.Lazy
    public Object getValue() {
        Object currentValue = this.s;
        UninitializedValue uninitialized = UninitializedValue.INSTANCE;
        if (currentValue != uninitialized) {
            return currentValue;
        }
        Function0 initializer = this.initializer;
        // A null initializer means another thread has already published its value and then cleared
        // the initializer, so s is read below.
        if (initializer != null) {
            // If this throws, s keeps the placeholder and a later call runs the initializer again.
            Object newValue = initializer.invoke();
            // Only the thread that replaces the placeholder publishes its value
            if (VALUE_UPDATER.compareAndSet(this, uninitialized, newValue)) {
                // Cleared only after publishing, which drops the reference to the initializer and
                // anything it captures.
                this.initializer = null;
                return newValue;
            }
        }
        // A losing thread throws away its own result and returns the winner's value.
        return this.s;
    }

    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
