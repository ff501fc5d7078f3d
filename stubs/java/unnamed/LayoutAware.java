// Stands in for androidx.compose.ui.node.LayoutAwareModifierNode (Compose is not served here).
package unnamed;

public interface LayoutAware {
    /** onLayoutDirectionChange(). */
    void onDirectionChanged();
}
