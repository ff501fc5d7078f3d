// Stands in for an unidentified androidx.collection value built once beside the empty long array (EmptyLongArrays).
package unnamed;

public final class LongSeed {
    public final int seed;

    public LongSeed(int seed) {
        this.seed = seed;
    }
}
