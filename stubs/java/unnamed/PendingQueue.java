// Stands in for kotlinx.coroutines SharedFlowImpl (internal) as its slots see it: the index a new
// collector starts at, the lowest index a collector still needs, and the waiters to resume.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;

public class PendingQueue extends OffsetQueue {
    public long now;
    public long minStart = Long.MAX_VALUE;
    /** Suspended emitters, each with the index it waits to write at. */
    public final List<Object[]> waiters = new ArrayList<>();

    /** updateCollectorIndexLocked: the emitters that may go on once a collector leaves oldIndex. */
    public Continuation[] drainUpTo(long oldIndex) {
        List<Continuation> resumes = new ArrayList<>();
        for (int i = waiters.size() - 1; i >= 0; i--) {
            if ((Long) waiters.get(i)[0] <= oldIndex) {
                resumes.add((Continuation) waiters.remove(i)[1]);
            }
        }
        return resumes.toArray(new Continuation[0]);
    }
}
