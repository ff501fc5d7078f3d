// Stands in for compose-ui SuspendPointerInputElement (Compose is not served here): the keys that restart the
// handler and the handler itself, kept in the modifier chain.
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerInputElement {
    public final Object key1;
    public final Object key2;
    public final PointerInputEventHandler handler;

    /** mask: Kotlin's defaults mask of the constructor (bit 1 = key2 default, null here either way). */
    public PointerInputElement(Object key1, Object key2, PointerInputEventHandler handler, int mask) {
        this.key1 = key1;
        this.key2 = (mask & 2) != 0 ? null : key2;
        this.handler = handler;
    }
}
