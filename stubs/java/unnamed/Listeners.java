// Stands in for the apply-observer list of androidx.compose.runtime.snapshots (Snapshot.registerApplyObserver).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Listeners {
    public static final Object lock = new Object();

    /** Replaced, never changed in place, under lock. */
    public static List registered = new ArrayList();

    private Listeners() {
    }

    /**
     * The snapshot of the current thread. The stand-in keeps one global snapshot, so every state
     * has one visible record and writes land in it at once.
     */
    public static Snapshot currentSnapshot() {
        return RootSnapshot.GLOBAL;
    }

    /** The record of state readable in the current snapshot (the head record here). */
    public static StateRecord readable(StateRecord record, Object state) {
        Snapshot snapshot = currentSnapshot();
        if (snapshot.readObserver != null) {
            snapshot.readObserver.invoke(state);
        }
        return record;
    }

    /** The record current in this snapshot, without a read notification. */
    public static StateRecord current(StateRecord record) {
        return record;
    }

    /** The record a write in snapshot may change: the candidate itself in the one global snapshot. */
    public static StateRecord overwritableRecord(StateRecord first, Object state, Snapshot snapshot, StateRecord candidate) {
        return candidate;
    }

    /** Tells the snapshot's write observer that state was written. */
    public static void notifyWrite(Snapshot snapshot, Object state) {
        if (snapshot.writeObserver != null) {
            snapshot.writeObserver.invoke(state);
        }
    }
}
