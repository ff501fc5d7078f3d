// Stands in for androidx.compose.ui.layout.MeasureScope (Compose is not served here).
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public interface MeasureScope {
    boolean isLookingAhead();

    /** The measure result of a layout of this size; placement places its children. */
    default ConnectionSource layout(int width, int height, Map alignmentLines, Function1 placement) {
        return new ConnectionSource(width, height, alignmentLines, placement);
    }
}
