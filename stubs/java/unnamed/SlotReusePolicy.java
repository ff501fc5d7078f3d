// Stands in for compose-ui's SubcomposeSlotReusePolicy (Compose is not served here): how many slots may wait for reuse.
package unnamed;

public class SlotReusePolicy {
    public final int maxSlotsToRetainForReuse;

    public SlotReusePolicy(int maxSlotsToRetainForReuse) {
        this.maxSlotsToRetainForReuse = maxSlotsToRetainForReuse;
    }
}
