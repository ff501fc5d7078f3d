// Stands in for compose-foundation LazyLayoutItemProvider with its interval content (library code that no job runs; not served here).
package unnamed;

public class LazyItems {
    public DataBox content = new DataBox((byte) 0);
}
