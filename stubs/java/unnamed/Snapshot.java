// Stands in for androidx.compose.runtime.snapshots.Snapshot: its id and its read/write observers.
package unnamed;

import kotlin.jvm.functions.Function1;

public class Snapshot {
    public final long id;
    public Function1 readObserver;
    public Function1 writeObserver;

    public Snapshot(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
