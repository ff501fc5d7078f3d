// Stands in for compose-ui-text's SpanStyle (Compose is not served here): the character-level style values.
package unnamed;

/**
 * Keeps the sixteen character-level values exactly as given, with no merge or copy; equality is by
 * identity here, unlike Compose's SpanStyle, which compares these values.
 */
public final class TextStyle {
    public final ColorStyle colorStyle;
    public final long fontSize;
    public final FontWeight fontWeight;
    public final FontStyle fontStyle;
    public final FontSynthesis fontSynthesis;
    public final FontFamily fontFamily;
    public final String fontFeatureSettings;
    public final long letterSpacing;
    public final BaselineShift baselineShift;
    public final TextGeometricTransform textGeometricTransform;
    public final LocaleList localeList;
    public final long background;
    public final TextDecoration textDecoration;
    public final ShadowValue shadow;
    public final LineHeightStyle lineHeightStyle;
    public final PlatformStyle platformStyle;

    public TextStyle(ColorStyle colorStyle, long fontSize, FontWeight fontWeight, FontStyle fontStyle,
                     FontSynthesis fontSynthesis, FontFamily fontFamily, String fontFeatureSettings, long letterSpacing,
                     BaselineShift baselineShift, TextGeometricTransform textGeometricTransform, LocaleList localeList,
                     long background, TextDecoration textDecoration, ShadowValue shadow, LineHeightStyle lineHeightStyle,
                     PlatformStyle platformStyle) {
        this.colorStyle = colorStyle;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontSynthesis = fontSynthesis;
        this.fontFamily = fontFamily;
        this.fontFeatureSettings = fontFeatureSettings;
        this.letterSpacing = letterSpacing;
        this.baselineShift = baselineShift;
        this.textGeometricTransform = textGeometricTransform;
        this.localeList = localeList;
        this.background = background;
        this.textDecoration = textDecoration;
        this.shadow = shadow;
        this.lineHeightStyle = lineHeightStyle;
        this.platformStyle = platformStyle;
    }
}
