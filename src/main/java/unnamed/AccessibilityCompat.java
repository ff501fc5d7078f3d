/*
 * Static wrappers that forward to newer Android accessibility and text-layout APIs on
 * AccessibilityNodeInfo, AccessibilityManager, AccessibilityEvent and Layout, so callers reach
 * them through one class. Most methods pass their arguments straight through. getRangeForRect
 * first builds a segment finder and an inclusion strategy, then asks the layout for a character
 * range.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import java.lang.invoke.VarHandle;

public abstract class AccessibilityCompat {
    public static AccessibilityNodeInfo.AccessibilityAction getScrollInDirectionAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }

    public static void getBoundsInWindow(AccessibilityNodeInfo node, Rect outBounds) {
        node.getBoundsInWindow(outBounds);
    }

    public static CharSequence getContainerTitle(AccessibilityNodeInfo node) {
        return node.getContainerTitle();
    }

    /**
     * Granularity picks the segment finder. A value of 1 wraps the layout's text and word
     * segmenter in a WindowControlHelper behind SegmentFinderAdapter. Any other value segments by
     * grapheme cluster, measured with the layout's paint. The caller's AreaInclusionTest reaches
     * the layout through InclusionStrategyAdapter.test, and the result is whatever
     * Layout.getRangeForRect returns for area.
     */
    public static int[] getRangeForRect(TextLayout textLayout, RectF area, int granularity, AreaInclusionTest result) {
        final SegmentFinder finder;
        if (granularity == 1) {
            final CharSequence text = textLayout.layout.getText();
            final WordSegmenter segmenter = textLayout.getWordSegmenter();
            finder = new SegmentFinderAdapter(new WindowControlHelper(text, segmenter, (byte) 15));
        }
        else {
            finder = new GraphemeClusterSegmentFinder(textLayout.layout.getText(), textLayout.textPaint);
        }
        final InclusionStrategyAdapter strategy = new InclusionStrategyAdapter();
        strategy.test = result;
        // Orders the store of test before the adapter is handed to the layout, so the adapter is
        // published with its field already set.
        VarHandle.storeStoreFence();
        return textLayout.layout.getRangeForRect(area, finder, strategy);
    }

    public static boolean isAccessibilityDataSensitive(AccessibilityNodeInfo node) {
        return node.isAccessibilityDataSensitive();
    }

    public static boolean isRequestFromAccessibilityTool(AccessibilityManager am) {
        return am.isRequestFromAccessibilityTool();
    }

    public static void setAccessibilityEventDataSensitive(AccessibilityEvent event, boolean z) {
        event.setAccessibilityDataSensitive(z);
    }

    public static void setAccessibilityDataSensitive(AccessibilityNodeInfo node, boolean z) {
        node.setAccessibilityDataSensitive(z);
    }
}
