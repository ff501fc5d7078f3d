// Stands in for androidx.lifecycle.Lifecycle: the current state and observer registration.
package unnamed;

public abstract class Handle {
    public volatile LifecycleState currentState = LifecycleState.INITIALIZED;

    public abstract void addObserver(LifecycleEventObserver observer);

    public abstract void removeObserver(LifecycleEventObserver observer);
}
