// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import kotlin.jvm.functions.Function2;

/** RecomposeScope; updateBlock = the restart block. */
public class RecomposeScope extends bm1 {
    public Function2 updateBlock;
}
