// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** TextStyle.Default. */
public final class Styles {
    public static final CacheKeyParts DEFAULT_STYLE =
            new CacheKeyParts(ColorValues.Unspecified, 0L, null, null, 0L, 0, 0L, 0);

    private Styles() {
    }
}
