// Stands in for compose-ui-text's SpanStyle (the fields its saver restores; mask marks the
// arguments left at their defaults, as Kotlin's synthetic constructor does).
package unnamed;

public final class SpanSpec {
    public final long color;
    public final long fontSize;
    public final WeightSpec fontWeight;
    public final SlantMode fontStyle;
    public final SynthesisMode fontSynthesis;
    public final Object fontFamily;
    public final String fontFeatureSettings;
    public final long letterSpacing;
    public final ShiftValue baselineShift;
    public final GeometrySpec textGeometricTransform;
    public final LocaleSet localeList;
    public final long background;
    public final DecorationSpec textDecoration;
    public final ShadowSpec shadow;
    public final int mask;

    /**
     * Unlike Kotlin's synthetic default constructor, this one only stores mask and keeps every
     * passed argument, even where a mask bit marks it defaulted.
     */
    public SpanSpec(long color, long fontSize, WeightSpec fontWeight, SlantMode fontStyle, SynthesisMode fontSynthesis,
            Object fontFamily, String fontFeatureSettings, long letterSpacing, ShiftValue baselineShift,
            GeometrySpec textGeometricTransform, LocaleSet localeList, long background, DecorationSpec textDecoration,
            ShadowSpec shadow, int mask) {
        this.color = color;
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
        this.mask = mask;
    }
}
