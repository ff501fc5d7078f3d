// Stands in for an unidentified library class with the suspend function resume (ResumeContinuation2 resumes it).
package unnamed;

import kotlin.coroutines.Continuation;

public interface ResumeHost {
    Object resume(Object input, Continuation continuation);
}
