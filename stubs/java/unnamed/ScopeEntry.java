// Stands in for compose-runtime RecomposeScopeImpl (library code that no job runs; not served here).
package unnamed;

public class ScopeEntry {

    /** The observers kept for this scope while it is paused. */
    public ObjectVector scopes;
}
