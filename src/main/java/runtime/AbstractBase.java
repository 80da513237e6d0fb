/*
 * Abstract type with no members of its own beyond AbstractRoot.
 */
package runtime;

public abstract class AbstractBase extends AbstractRoot {
}
