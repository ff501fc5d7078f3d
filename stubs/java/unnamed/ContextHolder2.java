// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import java.util.Map;

/** The composition locals in force at a point (currentCompositionLocalMap). */
public final class ContextHolder2 {
    public final Map<CompositionLocal, Object> values;

    public ContextHolder2(Map<CompositionLocal, Object> values) {
        this.values = values;
    }
}
