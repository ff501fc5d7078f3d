// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** The icon size TaskStatusFormatter draws at (e = 24 dp square). */
public final class gu {
    public static final Object e = "size(24.dp)";

    private gu() {
    }
}
