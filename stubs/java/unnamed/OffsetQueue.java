// Stands in for kotlinx.coroutines AbstractSharedFlow (internal): the flow that owns the slots.
package unnamed;

public abstract class OffsetQueue {
}
