/*
 * Immutable, serializable two-value holder; its equality, hash and text form all take both
 * elements into account, and either element may be null.
 */
package runtime;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Pair implements Serializable {
    private final Object first;
    private final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public final Object component1() {
        return this.first;
    }

    public final Object component2() {
        return this.second;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) o;
        // Intrinsics.areEqual compares nulls without failing, so two pairs that both hold nulls in
        // the same places are equal.
        if (!Intrinsics.areEqual(this.first, pair.first)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.second, pair.second)) {
            return false;
        }
        return true;
    }

    public final Object getFirst() {
        return this.first;
    }

    public final Object getSecond() {
        return this.second;
    }

    /**
     * Computes 31 * hash(first) + hash(second), with null counting as 0: ("a", null) gives 97 * 31
     * = 3007.
     */
    public int hashCode() {
        int firstHash;
        Object first = this.first;
        int secondHash = 0;
        if (first == null) {
            firstHash = 0;
        } else {
            firstHash = first.hashCode();
        }
        int scaledFirstHash = firstHash * 31;
        Object second = this.second;
        if (second != null) {
            secondHash = second.hashCode();
        }
        return scaledFirstHash + secondHash;
    }

    public String toString() {
        // Prints both elements in parentheses, so first 1 and second x become (1, x).
        return "(" + this.first + ", " + this.second + ')';
    }
}
