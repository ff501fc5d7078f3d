// Stands in for Jetpack Compose foundation (lazy layout item placement; not served here).
package unnamed;

import java.util.List;

/** LazyLayoutMeasuredItem: a measured item with its placeables. */
public class MeasuredItem {
    public List<MeasuredPlaceable> placeables;
    public Object key;
    public int mainAxisSize;
    private long offset;

    /** The packed offset of the placeable at index. */
    public long getOffset(int index) {
        return offset;
    }

    public void position(int mainAxisOffset, int layoutWidth, int layoutHeight) {
        offset = mainAxisOffset & 0xffffffffL;
    }
}
