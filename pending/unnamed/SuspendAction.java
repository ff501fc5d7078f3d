package unnamed;

/**
 * Suspending action run against a Scope, resumed through the continuation.
 */
public interface SuspendAction {
   Object execute(Scope scope, Continuation continuation);
}
