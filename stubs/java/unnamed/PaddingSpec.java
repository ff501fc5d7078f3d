// Stands in for the four edge rulers of androidx.compose.ui.layout.RectRulers (left, top, right, bottom).
package unnamed;

public final class PaddingSpec {
    public Object left;
    public Object top;
    public Object right;
    public Object bottom;
}
