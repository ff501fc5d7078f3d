// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** The theme-independent default a composition local falls back to (DefaultValueProvider kind 0). */
public final class BaseTheme {
    public static final BaseTheme INSTANCE = new BaseTheme();

    private BaseTheme() {
    }
}
