// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** The value of TextStyles.textStyleLocal (LocalTextStyle): the style texts use by default. */
public final class TextThemeHolder {
    public final CacheKeyParts textStyle;

    public TextThemeHolder(CacheKeyParts textStyle) {
        this.textStyle = textStyle;
    }
}
