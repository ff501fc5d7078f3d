// Stands in for kotlin.jvm.internal.markers.KMutableCollection under a decompiled name: a Kotlin mutable collection type.
package unnamed;

import kotlin.jvm.internal.markers.KMutableCollection;

public interface MutableCollectionView extends KMutableCollection {
}
