// Stands in for compose-foundation lazy item key (library code that no job runs; not served here).
package unnamed;

public class KeyFactory {
    public Object key;
}
