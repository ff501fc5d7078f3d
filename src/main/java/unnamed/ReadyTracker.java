/*
 * Tracks one pending wait on a PendingQueue; a pendingStart of -1 means none is pending.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ReadyTracker extends Drainable {
    public long pendingStart = -1L;
    public PendingWaiter pendingHandler;

    @Override // unnamed.Drainable
    public final boolean accept(OffsetQueue event) {
        PendingQueue pendingQueue = (PendingQueue) event;
        // A second accept while one is pending is refused; otherwise the queue's now becomes the
        // start, and it also lowers minStart if it is earlier.
        if (this.pendingStart >= 0) {
            return false;
        }
        long j = pendingQueue.now;
        if (j < pendingQueue.minStart) {
            pendingQueue.minStart = j;
        }
        this.pendingStart = j;
        return true;
    }

    @Override // unnamed.Drainable
    public final Continuation[] drain(OffsetQueue event) {
        PendingQueue pendingQueue = (PendingQueue) event;
        long j = this.pendingStart;
        // The tracker is reset before draining, so it can accept again; the queue is drained up to
        // the recorded start.
        this.pendingStart = -1L;
        this.pendingHandler = null;
        return pendingQueue.drainUpTo(j);
    }
}
