// Stands in for androidx.collection's OrderedScatterSet as its iterator reads it (not served here).
package unnamed;

public class IndexedSource {
    public IndexedState state = new IndexedState();
}
