// Stands in for androidx.lifecycle.Lifecycle.State (same order, so compareTo works the same way).
package unnamed;

public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
