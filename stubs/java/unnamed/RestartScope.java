// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import kotlin.jvm.functions.Function2;

/** RecomposeScope under the names updater / updateScope. */
public class RestartScope extends RecomposeScope {
    public Function2 updater;
    public Function2 updateScope;
}
