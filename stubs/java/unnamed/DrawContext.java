// Stands in for androidx.compose.ui.graphics.drawscope.ContentDrawScope (Compose is not served here; nothing is drawn).
package unnamed;

public class DrawContext {
    public final DrawScope scope;

    public DrawContext(DrawScope scope) {
        this.scope = scope;
    }

    /** drawContent(): draws the node's own content (nothing to draw here). */
    public final void drawContent() {
    }
}
