/*
 * Error that carries a non-null message; the mask constructor puts in a fixed default message when
 * bit 1 is set and otherwise uses the given string.
 */
package runtime;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NotImplementedError extends Error {
    public NotImplementedError(String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
    }

    public NotImplementedError(String str, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "An operation is not implemented." : str);
    }
}
