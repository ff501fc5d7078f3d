// Stands in for the scroll block a ScrollableNode lambda hands to ScrollingLogic.scroll (Compose is not served here).
package unnamed;

import kotlin.coroutines.Continuation;

public class DelayInput {
    /** The packed scroll delta. */
    public final long delta;

    public DelayInput(long delta, Continuation completion) {
        this.delta = delta;
    }
}
