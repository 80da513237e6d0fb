package runtime;

/**
 * Base of AbstractBase; declares no members of its own.
 */
public abstract class AbstractRoot {
}
