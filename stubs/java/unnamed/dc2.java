// Stands in for androidx.window (not served here).
package unnamed;

import android.content.ContextWrapper;

/** androidx.window WindowMetricsCalculator: f = computeCurrentWindowMetrics. */
public interface dc2 {
    nj2 f(ContextWrapper context, n4 helper);
}
