// Stands in for androidx.collection emptyObjectIntMap (library code that no job runs; not served here).
package unnamed;

public final class EmptyIndexMaps {
    public static final IndexKeyMap instance = new IndexKeyMap(0);
}
