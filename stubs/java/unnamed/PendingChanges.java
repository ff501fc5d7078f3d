// Stands in for compose-runtime pending change list (library code that no job runs; not served here).
package unnamed;

public class PendingChanges {
}
