// Stands in for androidx.compose.ui.input.pointer.PointerEvent (Compose is not served here): the pointer changes
// of one input event.
package unnamed;

import java.util.List;

public class PointerEvent {
    public final List changes;
    public final Object internalPointerEvent;

    public PointerEvent(List changes, Object internalPointerEvent) {
        this.changes = changes;
        this.internalPointerEvent = internalPointerEvent;
    }
}
