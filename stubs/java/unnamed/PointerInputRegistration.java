// Stands in for compose-ui SuspendingPointerInputModifierNodeImpl as built by SuspendingPointerInputModifierNode(key1, key2,
// handler): the pointer scope node together with the keys that restart the handler and the handler itself.
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerInputRegistration extends SuspendingPointerNode {
    public final Object key1;
    public final Object key2;
    public final PointerInputEventHandler handler;

    public PointerInputRegistration(Object key1, Object key2, PointerInputEventHandler handler) {
        this.key1 = key1;
        this.key2 = key2;
        this.handler = handler;
    }
}
