/*
 * Stand-in for bin.ghost.gho, which came with the native library "yrf" and has no copy here:
 * Application calls its one member while loading; it does nothing.
 */
package bin.ghost;

public final class gho {
    private gho() {
    }

    public static void z(boolean enabled) {
    }
}
