// Stands in for a span paging anchor (library code that no job runs; not served here).
package unnamed;

public class Anchor {
}
