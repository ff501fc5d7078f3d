// Stands in for an unidentified library class with the suspend functions process and execute
// (ResultContinuation and SuspendContinuation4 resume them).
package unnamed;

import kotlin.coroutines.Continuation;

public interface Owner {
    Object process(Object input, Continuation continuation);

    Object execute(long value, Object input, Continuation continuation);
}
