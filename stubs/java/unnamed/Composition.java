// Stands in for compose-runtime CompositionImpl (observer, scope, slots, pending) (library code that no job runs; not served here).
package unnamed;

public class Composition {
    public ReadTracker tracker = new ReadTracker();
    public ScopeEntry scope;
    public int[] slots;
    public PendingChanges pending;
}
