// Stands in for PointerEvent under the name PointerInputModifiers uses (see PointerEvent).
package unnamed;

import java.util.List;

public class PointerInputNode extends PointerEvent {
    public PointerInputNode(List changes, Object internalPointerEvent) {
        super(changes, internalPointerEvent);
    }
}
