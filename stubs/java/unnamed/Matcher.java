// Stands in for a test on a semantics node id (IntSet.contains in compose-ui accessibility).
package unnamed;

public interface Matcher {
    boolean test(int id);
}
