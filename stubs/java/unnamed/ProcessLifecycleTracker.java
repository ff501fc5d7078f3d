// Stands in for androidx.lifecycle's ProcessLifecycleOwner: its registry and counters.
package unnamed;

public class ProcessLifecycleTracker {
    public LifecycleTracker registry;
    public int resumedCount;
    public int startedCount;
    public boolean pauseSent = true;
    public boolean stopSent = true;
}
