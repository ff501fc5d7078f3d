/*
 * Shares one zero-length long array; loading the class also constructs a LongSeed.
 */
package unnamed;

public abstract class EmptyLongArrays {
    static {
        new LongSeed(0);
    }

    public static final long[] EMPTY_LONGS = new long[0];
}
