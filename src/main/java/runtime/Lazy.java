/*
 * Value computed on the first getValue call; isInitialized reports whether that has happened.
 */
package runtime;

public interface Lazy {
    Object getValue();

    boolean isInitialized();
}
