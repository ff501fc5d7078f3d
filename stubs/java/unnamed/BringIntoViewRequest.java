// Stands in for compose-foundation ContentInViewNode.Request (bounds and the waiting continuation) (library code that no job runs; not served here).
package unnamed;

public class BringIntoViewRequest {
    public kotlin.jvm.functions.Function0 bounds;
    public ResumeHandle continuation;
}
