// Stands in for androidx.collection's ScatterMap EmptyGroup (not served here): the metadata of an empty table.
package unnamed;

public final class MapDefaults {
    public static final long[] emptyGroup = {0x80808080808080FFL, -1L};

    private MapDefaults() {
    }
}
