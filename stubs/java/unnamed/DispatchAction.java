// Stands in for an unidentified library class with a suspend function execute (BodyContinuation resumes it).
package unnamed;

import kotlin.coroutines.Continuation;

public interface DispatchAction {
    Object execute(Object input, Continuation continuation);
}
