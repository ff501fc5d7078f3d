// Stands in for compose-runtime CompositionImpl (observer, scope, slots, pending) (library code that no job runs; not served here).
package unnamed;

public class Composition {
    public ReadTracker tracker = new ReadTracker();
    public ScopeEntry scope;
    public int[] slots;
    public PendingChanges pending;

    /** RememberEventDispatcher parts: paused placeholders by scope, the saved remembering lists, the current one. */
    public Object lastValue;
    public Object lastSnapshot;
    public Object previousScopes;
}
