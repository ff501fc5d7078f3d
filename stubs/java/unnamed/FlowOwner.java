// Stands in for an unidentified library class with a suspend function process (FlowContinuation resumes it).
package unnamed;

import kotlin.coroutines.Continuation;

public interface FlowOwner {
    Object process(Object input, Continuation continuation);
}
