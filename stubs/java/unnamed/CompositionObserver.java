// Stands in for compose-runtime CompositionObserver (library code that no job runs; not served here).
package unnamed;

public interface CompositionObserver {
}
