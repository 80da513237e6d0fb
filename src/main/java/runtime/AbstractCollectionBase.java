package runtime;

import java.util.Collection;

import markers.MappedMarker;

/**
 * Declares no members, so subclasses must supply every Collection method.
 */
public abstract class AbstractCollectionBase implements Collection, MappedMarker {
}
