// Stands in for androidx.collection's OrderedScatterSet iterator (not served here).
package unnamed;

public class SetIterator {
    /** The index of the member last handed out, -1 before the first. */
    public int current = -1;
}
