// Stand-in for CanvasDrawScope.DrawParams: what a draw pass draws on and with. size is a packed Size.
package unnamed;

public final class DrawParams {
    public DrawCanvas canvas;
    public DrawDensity density;
    public DrawDirection layoutDirection = DrawDirection.Ltr;
    public long size;
}
