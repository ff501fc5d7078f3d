// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import android.graphics.ColorFilter;

/** ColorFilter.tint(color, blendMode) with its platform filter. */
public final class FilterHolder {
    public ColorFilter filter;
    public long color;
    public int blendModeId;
}
