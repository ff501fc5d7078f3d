// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Modifier.wrapContentSize(align). */
public final class ThemeColors {
    public static Modifier sized(Modifier modifier, Object alignment) {
        return modifier.then(alignment);
    }

    private ThemeColors() {
    }
}
