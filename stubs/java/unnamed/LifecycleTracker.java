// Stands in for androidx.lifecycle.LifecycleRegistry: records the owner's state and steps every
// observer through the events between its state and the new one.
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class LifecycleTracker extends Handle {
    public final WeakReference<HandleProvider> owner;
    /**
     * This is only stored; LifecycleRegistry checks it and throws off the main thread, but no
     * thread check is made here.
     */
    public final boolean enforceMainThread;
    public final LinkedHashMap<LifecycleEventObserver, LifecycleState> observers = new LinkedHashMap<>();

    public LifecycleTracker(HandleProvider owner, boolean enforceMainThread) {
        this.owner = new WeakReference<>(owner);
        this.enforceMainThread = enforceMainThread;
    }

    @Override
    public void addObserver(LifecycleEventObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        observers.put(observer, currentState == LifecycleState.DESTROYED ? LifecycleState.DESTROYED : LifecycleState.INITIALIZED);
        sync();
    }

    @Override
    public void removeObserver(LifecycleEventObserver observer) {
        observers.remove(observer);
    }

    public void handleEvent(LifecycleEvent event) {
        setCurrentState(event.getTargetState());
    }

    public void setCurrentState(LifecycleState state) {
        currentState = state;
        sync();
    }

    // Observers may add or remove observers while being notified, so a copy is walked. Going up
    // follows the order of registration, going down the reverse.
    private void sync() {
        HandleProvider source = owner.get();
        if (source == null) {
            return;
        }
        List<LifecycleEventObserver> snapshot = new ArrayList<>(observers.keySet());
        if (!snapshot.isEmpty() && observers.get(snapshot.get(0)).compareTo(currentState) > 0) {
            Collections.reverse(snapshot);
        }
        for (LifecycleEventObserver observer : snapshot) {
            while (true) {
                LifecycleState state = observers.get(observer);
                LifecycleState target = currentState;
                if (state == null || state == target) {
                    break;
                }
                LifecycleEvent event = state.compareTo(target) < 0 ? LifecycleEvent.upFrom(state) : LifecycleEvent.downFrom(state);
                // With no single event to step by (up from DESTROYED, down from INITIALIZED), the
                // observer's state is set to the target without notifying it; LifecycleRegistry
                // throws IllegalStateException instead.
                if (event == null) {
                    observers.put(observer, target);
                    break;
                }
                observers.put(observer, event.getTargetState());
                observer.onStateChanged(source, event);
            }
        }
    }
}
