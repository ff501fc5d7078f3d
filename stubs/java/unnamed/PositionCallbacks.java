// Stands in for androidx.compose.ui.node.GlobalPositionAwareModifierNode (Compose is not served here).
package unnamed;

public interface PositionCallbacks {
    /** onGloballyPositioned(coordinates). */
    void setState(DelegatingNodeBase coordinates);
}
