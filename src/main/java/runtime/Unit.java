/*
 * Single shared instance standing for no meaningful value, printed as kotlin.Unit.
 */
package runtime;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }

    public String toString() {
        return "kotlin.Unit";
    }
}
