// Stands in for compose-ui's SubcomposeSlotReusePolicy.SlotIdsSet (Compose is not served here): slot ids kept for reuse.
package unnamed;

public final class SlotIdSet {
    public final byte kind;
    public IntSlots slots;

    public SlotIdSet(byte kind) {
        this.kind = kind;
    }
}
