// Stands in for compose-ui's SubcomposeLayoutState (Compose is not served here): its reuse policy and the
// subcompositions state of the node it is attached to.
package unnamed;

public class SubcomposeState {
    public final SlotReusePolicy slotPolicy;
    public SubcompositionsState state;

    public SubcomposeState(SlotReusePolicy slotPolicy) {
        this.slotPolicy = slotPolicy;
    }

    public final SubcompositionsState requireState() {
        if (state == null) {
            throw new IllegalArgumentException("SubcomposeLayoutState is not attached to SubcomposeLayout");
        }
        return state;
    }
}
