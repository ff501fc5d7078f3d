// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** The fixed accent colors of material3's baseline scheme. */
public final class FixedColorTokens {
    public static final long primaryFixed = Reporter.fromArgb(0xFFEADDFFL);
    public static final long primaryFixedDim = Reporter.fromArgb(0xFFD0BCFFL);
    public static final long onPrimaryFixed = Reporter.fromArgb(0xFF21005DL);
    public static final long onPrimaryFixedVariant = Reporter.fromArgb(0xFF4F378BL);
    public static final long secondaryFixed = Reporter.fromArgb(0xFFE8DEF8L);
    public static final long secondaryFixedDim = Reporter.fromArgb(0xFFCCC2DCL);
    public static final long onSecondaryFixed = Reporter.fromArgb(0xFF1D192BL);
    public static final long onSecondaryFixedVariant = Reporter.fromArgb(0xFF4A4458L);
    public static final long tertiaryFixed = Reporter.fromArgb(0xFFFFD8E4L);
    public static final long tertiaryFixedDim = Reporter.fromArgb(0xFFEFB8C8L);
    public static final long onTertiaryFixed = Reporter.fromArgb(0xFF31111DL);
    public static final long onTertiaryFixedVariant = Reporter.fromArgb(0xFF633B48L);

    private FixedColorTokens() {
    }
}
