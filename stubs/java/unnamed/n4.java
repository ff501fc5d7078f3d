// Stands in for androidx.window (not served here).
package unnamed;

/** The androidx.window helper passed to computeCurrentWindowMetrics. */
public final class n4 {
}
