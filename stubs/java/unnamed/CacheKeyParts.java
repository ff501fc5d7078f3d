// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/**
 * TextStyle: color, font size, weight, family, letter spacing and line height (sizes packed as
 * TextUnit, colors packed as Color). Nothing is laid out, so the values are only kept.
 */
public final class CacheKeyParts {
    public final long color;
    public final long fontSize;
    public final FontWeightValue fontWeight;
    public final FontFamilyList fontFamily;
    public final long letterSpacing;
    public final long lineHeight;

    /** The TextStyle constructor with its defaults mask (unused: every value is given). */
    public CacheKeyParts(long color, long fontSize, FontWeightValue fontWeight, FontFamilyList fontFamily, long letterSpacing,
                         int unused, long lineHeight, int defaults) {
        this.color = color;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.lineHeight = lineHeight;
    }

    /** TextStyle.copy(color, ...): a copy with color replaced unless it is Unspecified (16) or 0. */
    public static CacheKeyParts copy(CacheKeyParts style, long color, long fontSize, Object fontWeight, long a, long b, long c,
                                     Object d, int defaults) {
        long newColor = color == 0L || color == ColorValues.Unspecified ? style.color : color;
        return new CacheKeyParts(newColor, style.fontSize, style.fontWeight, style.fontFamily, style.letterSpacing, 0,
                style.lineHeight, 0);
    }

    /** resolveDefaults(style, layoutDirection): every value here is already given, so the style itself. */
    public static CacheKeyParts withState(CacheKeyParts style, DrawDirection layoutDirection) {
        return style;
    }
}
