// Stands in for kotlin.collections.EmptyMap under a decompiled holder name (MapsKt.emptyMap()).
package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class EmptyCollections {
    public static final Map EMPTY_MAP = MapsKt.emptyMap();

    private EmptyCollections() {
    }
}
