// Stands in for androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode (Compose is not served here).
package unnamed;

public interface PointerHandlerNode extends PointerInputModifierNode {
}
