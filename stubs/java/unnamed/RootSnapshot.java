// Stands in for compose-runtime GlobalSnapshot: the snapshot that holds all state outside any other.
package unnamed;

public final class RootSnapshot extends Snapshot {
    public static final RootSnapshot GLOBAL = new RootSnapshot(1L);

    public RootSnapshot(long id) {
        super(id);
    }
}
