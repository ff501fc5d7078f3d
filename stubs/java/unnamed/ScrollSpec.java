// Stands in for compose-foundation BringIntoViewSpec (library code that no job runs; not served here).
package unnamed;

public class ScrollSpec {
}
