// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** LocalColorScheme (a) and ColorScheme.fromToken (b). */
public final class po {
    public static final StaticLocal a = new StaticLocal(() -> ThemeDefaults.lightColors);

    public static long b(ColorPalette scheme, ac1 token) {
        switch (token.role) {
            case "primary":
                return scheme.primary;
            case "error":
                return scheme.error;
            case "outline":
                return scheme.outline;
            case "onSurfaceVariant":
                return scheme.onSurfaceVariant;
            default:
                return scheme.onSurface;
        }
    }

    private po() {
    }
}
