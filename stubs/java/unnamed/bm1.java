// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import kotlin.jvm.functions.Function2;

/** RecomposeScope (obfuscated name); d = update block. The stand-in re-runs the whole root, so none is handed out. */
public class bm1 {
    public Function2 d;
}
