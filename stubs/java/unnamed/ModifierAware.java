// Stands in for androidx.compose.ui.node.ObserverModifierNode (Compose is not served here).
package unnamed;

public interface ModifierAware {
    /** onObservedReadsChanged(). */
    void refreshScope();
}
