// Stands in for androidx.compose.foundation.gestures.ScrollableNode (Compose is not served here): it keeps its parameters.
package unnamed;

public class DirectionalDelegate extends DelegatingNode {
    public ScopeSpec overscroll;
    public AlignmentSpec flingBehavior;
    public Key2 interactionSource;
    public AxisDirection orientation;
    public LayoutStrategy state;
    public boolean enabled;
    public boolean reverseDirection;

    public DirectionalDelegate(ScopeSpec overscroll, AlignmentSpec flingBehavior, Key2 interactionSource, AxisDirection orientation, LayoutStrategy state, boolean enabled, boolean reverseDirection) {
        update(overscroll, flingBehavior, interactionSource, orientation, state, enabled, reverseDirection);
    }

    /**
     * Unlike compose-foundation's ScrollableNode, which also creates and updates its scrolling
     * delegate nodes, this stub only stores the parameters.
     */
    public final void update(ScopeSpec overscroll, AlignmentSpec flingBehavior, Key2 interactionSource, AxisDirection orientation, LayoutStrategy state, boolean enabled, boolean reverseDirection) {
        this.overscroll = overscroll;
        this.flingBehavior = flingBehavior;
        this.interactionSource = interactionSource;
        this.orientation = orientation;
        this.state = state;
        this.enabled = enabled;
        this.reverseDirection = reverseDirection;
    }
}
