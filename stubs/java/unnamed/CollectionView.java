// Stands in for kotlin.jvm.internal.markers.KMappedMarker under a decompiled name: a Kotlin read-only collection type.
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface CollectionView extends KMappedMarker {
}
