// Stands in for androidx.compose.ui.node.PointerInputModifierNode (Compose is not served here).
package unnamed;

public interface PointerInputModifierNode {
    void onPointerEvent(PointerEvent pointerEvent, PointerEventPass pass, long bounds);

    void onCancelPointerInput();
}
