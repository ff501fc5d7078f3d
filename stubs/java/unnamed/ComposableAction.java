// Stands in for kotlin.jvm.functions.Function0 under the name its callers use (a no-argument lambda).
package unnamed;

import kotlin.jvm.functions.Function0;

public interface ComposableAction extends Function0 {
}
