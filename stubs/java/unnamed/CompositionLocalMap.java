// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import java.util.Map;

/** The composition locals in force at a point (currentCompositionLocalMap). */
public final class CompositionLocalMap {
    public final Map<CompositionLocal, Object> values;

    public CompositionLocalMap(Map<CompositionLocal, Object> values) {
        this.values = values;
    }
}
