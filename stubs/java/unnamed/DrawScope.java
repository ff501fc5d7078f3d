// Stands in for androidx.compose.ui.graphics.drawscope.DrawScope (Compose is not served here; nothing is drawn).
package unnamed;

public class DrawScope {
    /** The packed Size of the drawing area. */
    public long size;

    public final long size() {
        return size;
    }

    /** drawRect(color, topLeft, size) with the other parameters at their defaults (mask); nothing is drawn here. */
    public static void drawGlow$default(DrawContext context, long color, long topLeft, long size, int mask) {
    }
}
