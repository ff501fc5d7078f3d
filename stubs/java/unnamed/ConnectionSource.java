// Stands in for androidx.compose.ui.layout.MeasureResult (Compose is not served here).
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ConnectionSource {
    public final int width;
    public final int height;
    public final Map alignmentLines;
    /** Places the children (a Function1 of the placement scope). */
    public final Function1 placement;

    public ConnectionSource(int width, int height, Map alignmentLines, Function1 placement) {
        this.width = width;
        this.height = height;
        this.alignmentLines = alignmentLines;
        this.placement = placement;
    }
}
