// Stands in for androidx.window (not served here).
package unnamed;

import android.graphics.Rect;

/** androidx.window WindowMetrics(bounds, density). */
public final class nj2 {
    public final Rect bounds;
    public final float density;

    public nj2(Rect bounds, float density) {
        this.bounds = bounds;
        this.density = density;
    }
}
