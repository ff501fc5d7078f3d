// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Type of the runtime's one "Empty" slot value (Composer.Empty). */
public interface Sentinel {
}
