// Stand-in for androidx.compose.ui.graphics.drawscope.CanvasDrawScope (its drawParams).
package unnamed;

public final class DrawScopeState {
    public final DrawParams params = new DrawParams();
}
