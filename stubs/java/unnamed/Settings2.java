// Stands in for an unidentified library class with the suspend function resumeWith (ResultContinuation3 resumes it).
package unnamed;

import kotlin.coroutines.Continuation;

public interface Settings2 {
    Object resumeWith(Continuation continuation);
}
