// Stands in for an unidentified library interface WindowControlHelper implements: a two-argument
// call on a scope.
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public interface Applicable {
    Object apply(CoroutineScope scope, Object obj);
}
