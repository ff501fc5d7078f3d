// Stands in for compose-runtime RecomposeScopeImpl (library code that no job runs; not served here).
package unnamed;

public class ScopeEntry {
}
