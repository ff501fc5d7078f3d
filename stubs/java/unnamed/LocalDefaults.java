// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import android.content.Context;

/** LocalContext and LocalConfiguration (ComposeHostView provides both), and stringResource. */
public final class LocalDefaults {
    public static final StaticLocal localContext = new StaticLocal(() -> missing("LocalContext"));
    public static final StaticLocal sharedLocal = new StaticLocal(() -> missing("LocalConfiguration"));

    /** stringResource(id): the string from LocalContext's resources. */
    public static String stringResource(int id, Composer composer) {
        return ((Context) composer.consume(localContext)).getResources().getString(id);
    }

    private static Object missing(String name) {
        throw new IllegalStateException("CompositionLocal " + name + " not present");
    }

    private LocalDefaults() {
    }
}
