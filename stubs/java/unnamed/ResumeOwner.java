// Stands in for an unidentified library class with the suspend function continueWith (ResumeContinuation4 resumes it).
package unnamed;

import kotlin.coroutines.Continuation;

public interface ResumeOwner {
    Object continueWith(Object input, Continuation continuation);
}
