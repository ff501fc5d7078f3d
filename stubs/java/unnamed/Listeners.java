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
}
