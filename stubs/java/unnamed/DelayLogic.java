// Stands in for compose-foundation's ScrollingLogic (Compose is not served here; nothing scrolls).
package unnamed;

import kotlin.Unit;

public class DelayLogic {
    /** The priority of the last scroll. */
    public WaitPriority priority;
    /** The last fling velocity, packed. */
    public long lastVelocity;

    /** scroll(priority, block): runs a scroll at this priority (no content to move here). */
    public Object wait(WaitPriority priority, DelayInput block) {
        this.priority = priority;
        return Unit.INSTANCE;
    }

    /** onScrollStopped(velocity, isMouseWheel). */
    public Object waitFor(long velocity, boolean isMouseWheel) {
        this.lastVelocity = velocity;
        return Unit.INSTANCE;
    }
}
