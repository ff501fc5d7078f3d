// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** a = BorderStroke(width, color); u = Modifier.drawBehind(block); v = Modifier.then(element). */
public final class ww {
    public static qh a(float width, long color) {
        qh border = new qh();
        border.a = width;
        border.b = color;
        return border;
    }

    public static Modifier u(Modifier modifier, uc0 onDraw) {
        return modifier.then(onDraw);
    }

    public static Modifier v(Modifier modifier, Object element) {
        return modifier.then(element);
    }

    private ww() {
    }
}
