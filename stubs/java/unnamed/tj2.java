// Stands in for androidx.window (not served here).
package unnamed;

/** A shared androidx.window helper instance (TaskStatusFormatter.sharedHelper). */
public final class tj2 {
}
