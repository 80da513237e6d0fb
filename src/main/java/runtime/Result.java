/*
 * Success-or-failure holder: a success is stored as the bare value and a failure as a Failure that
 * wraps the throwable. The static *Impl methods work on that bare value, and boxImpl wraps it in a
 * Result object.
 */
package runtime;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Result implements Serializable {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final Object value;

    private Result(Object value) {
        this.value = value;
    }

    public static final Result boxImpl(Object value) {
        return new Result(value);
    }

    /**
     * Returns its argument unchanged, because the bare representation is the value itself: 5 stays
     * 5.
     */
    public static Object constructorImpl(Object value) {
        return value;
    }

    public static boolean equalsImpl(Object value, Object other) {
        // Compares the raw value with the other Result's stored value, so a boxed 5 equals another
        // boxed 5, and two Failures are equal when their throwables are.
        if (!(other instanceof Result) || !Intrinsics.areEqual(value, ((Result) other).getValue())) {
            return false;
        }
        return true;
    }

    public static final Throwable exceptionOrNullImpl(Object value) {
        // Any plain value, null included, counts as a success, so the result here is null.
        if (value instanceof Failure) {
            return ((Failure) value).exception;
        }
        return null;
    }

    public static int hashCodeImpl(Object value) {
        if (value == null) {
            return 0;
        }
        return value.hashCode();
    }

    public static final boolean isFailureImpl(Object value) {
        return value instanceof Failure;
    }

    public static final boolean isSuccessImpl(Object value) {
        return !(value instanceof Failure);
    }

    public static String toStringImpl(Object value) {
        if (value instanceof Failure) {
            return ((Failure) value).toString();
        }
        return "Success(" + value + ')';
    }

    public boolean equals(Object other) {
        return equalsImpl(this.value, other);
    }

    public int hashCode() {
        return hashCodeImpl(this.value);
    }

    public final Object getValue() {
        return this.value;
    }

    public String toString() {
        return toStringImpl(this.value);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Wrapper for a failed outcome; an instanceof check for this type is the only thing that tells
     * failure apart from success.
     */
    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            // Rejects a null throwable, so every Failure carries one.
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        public boolean equals(Object other) {
            return (other instanceof Failure) && Intrinsics.areEqual(this.exception, ((Failure) other).exception);
        }

        public int hashCode() {
            return this.exception.hashCode();
        }

        public String toString() {
            return "Failure(" + this.exception + ')';
        }
    }
}
