// Stands in for compose-foundation lazy item key (library code that no job runs; not served here).
package unnamed;

public interface KeyFactory {
    /** The key of the item at index within its interval. */
    Object key(int index);
}
