// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** LocalTextStyle (its default is bodyLarge; MaterialTheme provides the theme's bodyLarge). */
public final class TextStyles {
    public static final LifecycleHolder textStyleLocal = new LifecycleHolder(() -> new TextThemeHolder(TypeScaleTokens.bodyLarge));

    private TextStyles() {
    }
}
