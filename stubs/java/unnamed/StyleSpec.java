// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import android.content.Context;

/** The text of a step label. */
public interface StyleSpec {
    String label(Context context, StepData step);
}
