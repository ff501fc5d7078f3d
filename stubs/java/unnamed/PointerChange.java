// Stands in for androidx.compose.ui.input.pointer.PointerInputChange: one pointer's state in an event.
package unnamed;

import android.view.MotionEvent;

public final class PointerChange {
    /** PointerType as MotionEvent's tool type (TOOL_TYPE_MOUSE for a mouse). */
    public final int type;
    /** Offset packed as two floats (x high, y low). */
    public final long position;
    public final boolean pressed;

    public PointerChange(int type, long position, boolean pressed) {
        this.type = type;
        this.position = position;
        this.pressed = pressed;
    }

    public boolean isMouse() {
        return type == MotionEvent.TOOL_TYPE_MOUSE;
    }
}
