// Stands in for kotlinx.collections.immutable's indexSegment: the 5 bits of a hash that pick a slot at one level.
package unnamed;

public final class TrieIndexes {
    public static int segmentOf(int hash, int shift) {
        return (hash >> shift) & 0x1F;
    }

    private TrieIndexes() {
    }
}
