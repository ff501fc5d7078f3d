package unnamed;

import java.lang.invoke.VarHandle;
import kotlin.jvm.internal.Intrinsics;

/**
 * Merges optional overrides into a TextStyle. A color of 16L means unspecified. For packed unit
 * values, bits 32-39 (mask 0xff00000000L) hold the unit type, and zero there means unspecified.
 */
public abstract class TextStyleMerger {
  public static final long defaultFontSize = Units.sp(14);
  public static final long defaultLetterSpacing = Units.sp(0);
  public static final long defaultBackgroundColor = TextConstants.transparent;
  public static final ColorStyle defaultColorStyle;

  static {
    long value = TextConstants.black;
    ColorStyle colorStyle;
    // 16L is the packed value of an unspecified color
    if (value != 16L) {
      SolidColor solidColor = new SolidColor();
      colorStyle = solidColor;
      solidColor.color = value;
      if (value == 16L) {
        Checks.fail("ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead.");
      }
      // Keeps the color store ordered before the SolidColor reference is published through the
      // static field.
      VarHandle.storeStoreFence();
    } else {
      colorStyle = UnspecifiedColorStyle.INSTANCE;
    }
    defaultColorStyle = colorStyle;
  }

  /**
   * A null argument, a 16L color or background, or a zero unit type means "keep the style's
   * value". When nothing would change, the same instance is returned, so callers can compare by
   * identity.
   */
  public static final TextStyle mergeTextStyle(
      TextStyle textStyle,
      long color,
      Brush brush,
      float alpha,
      long fontSize,
      FontWeight fontWeight,
      FontStyle fontStyle,
      FontSynthesis fontSynthesis,
      FontFamily fontFamily,
      String fontFeatureSettings,
      long letterSpacing,
      BaselineShift baselineShift,
      TextGeometricTransform textGeometricTransform,
      LocaleList localeList,
      long background,
      TextDecoration textDecoration,
      ShadowValue shadow,
      LineHeightStyle lineHeightStyle,
      PlatformStyle platformStyle) {

    TextUnitType[] unitTypes = SpanStyleHelper.unitTypes;
    // Bits 32-39 of fontSize. If they are all zero, the size is unspecified and textStyle.fontSize
    // is kept.
    long fontSizeType = fontSize & 0xff00000000L;

    // The style is returned as is when every given value is unspecified or already equal to its own
    if (fontSizeType == 0L || SpanStyleHelper.unitEquals(fontSize, textStyle.fontSize)) {
      boolean sameColor = true;
      // Color is only compared when no brush is given, because a brush takes precedence over
      // color.
      if (brush == null && color != 16L) {
        long currentColor = textStyle.colorStyle.getColor();
        int initToken = TextConstants.classInitToken;
        sameColor = ValueComparator.areEqual(color, currentColor);
      }
      // fontFamily is compared by reference, not equals. Alpha only matters when a brush is given.
      if (sameColor
          && (fontStyle == null || fontStyle.equals(textStyle.fontStyle))
          && (fontWeight == null || fontWeight.equals(textStyle.fontWeight))
          && (fontFamily == null || fontFamily == textStyle.fontFamily)
          && ((letterSpacing & 0xff00000000L) == 0L || SpanStyleHelper.unitEquals(letterSpacing, textStyle.letterSpacing))
          && (textDecoration == null || textDecoration.equals(textStyle.textDecoration))
          && Intrinsics.areEqual(brush, textStyle.colorStyle.getBrush())
          && (brush == null || alpha == textStyle.colorStyle.getAlpha())
          && (fontSynthesis == null || fontSynthesis.equals(textStyle.fontSynthesis))
          && (fontFeatureSettings == null || fontFeatureSettings.equals(textStyle.fontFeatureSettings))
          && (baselineShift == null || baselineShift.equals(textStyle.baselineShift))
          && (textGeometricTransform == null || textGeometricTransform.equals(textStyle.textGeometricTransform))
          && (localeList == null || localeList.equals(textStyle.localeList))
          && (background == 16L || ValueComparator.areEqual(background, textStyle.background))
          && (shadow == null || shadow.equals(textStyle.shadow))
          && (lineHeightStyle == null || lineHeightStyle.equals(textStyle.lineHeightStyle))
          && (platformStyle == null || platformStyle.equals(textStyle.platformStyle))) {
        return textStyle;
      }
    }

    UnspecifiedColorStyle unspecified = UnspecifiedColorStyle.INSTANCE;
    ColorStyle colorStyle;
    // A brush wins over color. A SolidBrush has alpha folded into its color, and a ShaderBrush
    // keeps the brush and alpha separately. Any other Brush type is not expected here.
    if (brush != null) {
      if (!(brush instanceof SolidBrush)) {
        if (!(brush instanceof ShaderBrush)) {
          Exceptions.unreachable();
          return null;
        }
        colorStyle = new ShaderStyle((ShaderBrush) brush, alpha);
      } else {
        long brushColor = ResultUtils.multiplyAlpha(alpha, ((SolidBrush) brush).color);
        // multiplyAlpha can yield 16L, which then becomes the unspecified style instead of a
        // SolidColor.
        if (brushColor != 16L) {
          SolidColor solidColor = new SolidColor();
          colorStyle = solidColor;
          solidColor.color = brushColor;
          if (brushColor == 16L) {
            Checks.fail("ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead.");
          }
          VarHandle.storeStoreFence();
        } else {
          colorStyle = unspecified;
        }
      }
    } else if (color != 16L) {
      SolidColor solidColor = new SolidColor();
      colorStyle = solidColor;
      solidColor.color = color;
      if (color == 16L) {
        Checks.fail("ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead.");
      }
      VarHandle.storeStoreFence();
    } else {
      colorStyle = unspecified;
    }

    ColorStyle currentStyle = textStyle.colorStyle;
    // A new shader over a current shader inherits the current alpha when its own alpha is NaN. A
    // non-shader style never replaces a current shader, and an unspecified style keeps the current
    // one.
    if (colorStyle instanceof ShaderStyle) {
      if (currentStyle instanceof ShaderStyle) {
        ShaderStyle shaderStyle = (ShaderStyle) colorStyle;
        float newAlpha = shaderStyle.alpha;
        colorStyle = new ShaderStyle(shaderStyle.brush, Float.isNaN(newAlpha) ? ((ShaderStyle) currentStyle).alpha : newAlpha);
      }
    } else if (currentStyle instanceof ShaderStyle) {
      colorStyle = currentStyle;
    } else if (colorStyle.equals(unspecified)) {
      colorStyle = currentStyle;
    }

    FontFamily fontFamily2 = fontFamily == null ? textStyle.fontFamily : fontFamily;
    long fontSize2 = fontSizeType == 0L ? textStyle.fontSize : fontSize;
    FontWeight fontWeight2 = fontWeight == null ? textStyle.fontWeight : fontWeight;
    FontStyle fontStyle2 = fontStyle == null ? textStyle.fontStyle : fontStyle;
    FontSynthesis fontSynthesis2 = fontSynthesis == null ? textStyle.fontSynthesis : fontSynthesis;
    String fontFeatureSettings2 = fontFeatureSettings == null ? textStyle.fontFeatureSettings : fontFeatureSettings;
    long letterSpacing2 = (letterSpacing & 0xff00000000L) == 0L ? textStyle.letterSpacing : letterSpacing;
    BaselineShift baselineShift2 = baselineShift == null ? textStyle.baselineShift : baselineShift;
    TextGeometricTransform textGeometricTransform2 = textGeometricTransform == null ? textStyle.textGeometricTransform : textGeometricTransform;
    LocaleList localeList2 = localeList == null ? textStyle.localeList : localeList;
    // Background is the one long field where 16L, not a zero unit type, means "keep current".
    long background2 = background != 16L ? background : textStyle.background;
    TextDecoration textDecoration2 = textDecoration == null ? textStyle.textDecoration : textDecoration;
    ShadowValue shadow2 = shadow == null ? textStyle.shadow : shadow;
    LineHeightStyle currentLineHeightStyle = textStyle.lineHeightStyle;
    LineHeightStyle lineHeightStyle2 = lineHeightStyle == null ? currentLineHeightStyle : lineHeightStyle;
    PlatformStyle platformStyle2 = platformStyle == null ? textStyle.platformStyle : platformStyle;

    return new TextStyle(
            colorStyle,
            fontSize2,
            fontWeight2,
            fontStyle2,
            fontSynthesis2,
            fontFamily2,
            fontFeatureSettings2,
            letterSpacing2,
            baselineShift2,
            textGeometricTransform2,
            localeList2,
            background2,
            textDecoration2,
            shadow2,
            lineHeightStyle2,
            platformStyle2);
  }

  /**
   * Steps rather than blends. A fraction below 0.5 gives obj and anything else gives obj2, e.g.
   * 0.5 or NaN gives obj2.
   */
  public static final Object lerpObject(Object obj, Object obj2, float f) {
    return (double) f < 0.5d ? obj : obj2;
  }

  /**
   * Blends two packed unit values only when both are specified. Otherwise it falls back to the
   * stepping rule of lerpObject.
   */
  public static final long lerpColor(float fraction, long start, long stop) {
    TextUnitType[] unitTypes = SpanStyleHelper.unitTypes;
    long startType = start & 0xff00000000L;
    if (startType != 0L) {
      long stopType = 0xff00000000L & stop;
      if (stopType != 0L) {
        if (startType == 0L || stopType == 0L) {
          OperationChecks.fail("Cannot perform operation for Unspecified type.");
        }
        // Mixing unit types fails instead of blending their raw numbers.
        if (!TextUnitType.typeEquals(SpanStyleHelper.getType(start), SpanStyleHelper.getType(stop))) {
          OperationChecks.fail("Cannot perform operation for " + TextUnitType.typeToString(SpanStyleHelper.getType(start)) + " and " + TextUnitType.typeToString(SpanStyleHelper.getType(stop)));
        }
        // The result keeps the unit type bits of start.
        return Units.pack(
            ResultUtils.lerp(SpanStyleHelper.getValue(start),
                SpanStyleHelper.getValue(stop),
                fraction),
            startType
        );
      }
    }
    // If either end is unspecified, that end is returned unchanged for its half of the fraction
    // range.
    SpanStyleHelper value = (SpanStyleHelper) lerpObject(SpanStyleHelper.box(start), SpanStyleHelper.box(stop), fraction);
    return value.packedValue;
  }
}
