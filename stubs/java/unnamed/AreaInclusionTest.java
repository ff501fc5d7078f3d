// Stands in for androidx.compose.ui.text.TextInclusionStrategy (Compose is not served here).
package unnamed;

import android.graphics.RectF;

public interface AreaInclusionTest {
    boolean isIncluded(RectF textBounds, RectF area);
}
