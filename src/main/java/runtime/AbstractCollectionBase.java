/*
 * Empty abstract base implementing Collection and the Kotlin mapped-type marker.
 */
package runtime;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class AbstractCollectionBase implements Collection, KMappedMarker {
}
