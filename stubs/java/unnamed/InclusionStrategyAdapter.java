// Stands in for compose-ui-text's wrapper of a TextInclusionStrategy as android.text.Layout.TextInclusionStrategy.
package unnamed;

import android.graphics.RectF;
import android.text.Layout;

public class InclusionStrategyAdapter implements Layout.TextInclusionStrategy {
    public AreaInclusionTest test;

    @Override
    public boolean isSegmentInside(RectF segmentBounds, RectF area) {
        return test.isIncluded(segmentBounds, area);
    }
}
