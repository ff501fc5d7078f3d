// Stands in for androidx.collection's open-addressing int set storage: keys and control bytes.
package unnamed;

public class SnapshotMap {
    public int[] slots = new int[0];
    public long[] control = new long[0];
}
