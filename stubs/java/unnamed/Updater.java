// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Updater: sets node properties; no-ops here (nothing is measured or drawn). */
public final class Updater {
    public static void set(Object setter, Composer composer, Object value) {
    }

    public static void reconcile(Composer composer, Object block) {
    }

    private Updater() {
    }
}
