// Stands in for compose-runtime OperationErrorContext (Compose is not served here): where an operation came from.
package unnamed;

public interface RememberTracker {
}
