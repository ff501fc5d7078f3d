// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import kotlin.jvm.functions.Function1;

/** DrawScope.() -> Unit: a drawing block (never run here). */
public interface uc0 extends Function1<Object, Object> {
}
