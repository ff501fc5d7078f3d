// Stands in for kotlinx.coroutines AbstractSharedFlowSlot (internal): a collector slot of a shared flow.
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class Drainable {
    /** allocateLocked: takes this slot for a new collector; false when it is taken. */
    public abstract boolean accept(OffsetQueue flow);

    /** freeLocked: frees this slot and returns the continuations to resume. */
    public abstract Continuation[] drain(OffsetQueue flow);
}
