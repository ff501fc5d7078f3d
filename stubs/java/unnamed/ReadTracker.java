// Stands in for compose-runtime composition read observer state (library code that no job runs; not served here).
package unnamed;

public class ReadTracker {
    public CompositionObserver observer;
    public boolean enabled;
}
