/*
 * Factories for Lazy values: the one-argument form and ordinal 0 give the lock-based
 * implementation, ordinal 1 gives the compare-and-set one, and ordinal 2 gives the unsynchronized
 * one.
 */
package runtime;

import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

abstract class LazyKt {
    public static Lazy lazy(Function0 initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        // Mask 2 makes the constructor ignore the lock argument and use null, so the instance
        // locks on itself.
        return new SynchronizedLazyImpl(initializer, null, 2, null);
    }

    public static Lazy lazy(LazyThreadSafetyMode mode, Function0 initializer) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        int ordinal = mode.ordinal();
        if (ordinal == 0) {
            return new SynchronizedLazyImpl(initializer, null, 2, null);
        }
        if (ordinal == 1) {
            return new SafePublicationLazyImpl(initializer);
        }
        if (ordinal == 2) {
            return new UnsafeLazyImpl(initializer);
        }
        // Reached only by an ordinal above 2.
        throw new NoWhenBranchMatchedException();
    }
}
