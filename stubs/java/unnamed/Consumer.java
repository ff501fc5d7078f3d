// Stands in for kotlin.jvm.functions.Function1 under the name its callers use (R8 merged lambdas implement it).
package unnamed;

import kotlin.jvm.functions.Function1;

public interface Consumer extends Function1 {
}
