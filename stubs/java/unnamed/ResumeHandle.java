// Stands in for kotlinx.coroutines CancellableContinuation (resume only) (library code that no job runs; not served here).
package unnamed;

public interface ResumeHandle {
    void resume(Object value);
}
