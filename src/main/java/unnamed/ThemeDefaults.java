/*
 * Defines the app theme's static values and the composable that applies them. The static block
 * builds the light and dark palettes and status colours, two font families, a thirty-slot type
 * scale from fifteen styles, corner shapes, and three static locals whose defaults come from
 * DefaultValueProvider. Order inside the block matters: the font families and letter spacing are
 * assigned before the style helpers read them. applyThemeContent picks light or dark, remembers
 * reduced-motion and layout metrics, then provides the three locals around the caller's content.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;

import java.lang.invoke.VarHandle;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function1;

public abstract class ThemeDefaults {

   public static final ColorPalette lightColors;
   public static final ColorPalette darkColors;
   public static final StatusColors lightStatusColors;
   public static final StatusColors darkStatusColors;
   public static final FontFamilyList headingFontFamily;
   public static final FontFamilyList bodyFontFamily;
   public static final long headingLetterSpacing;
   public static final TypeScale typography;
   public static final Shapes shapes;
   /**
    * Static locals that applyThemeContent provides; the DefaultValueProvider of kind 2, 3 or 4
    * supplies their fallback.
    */
   public static final StaticLocal localStatusColors;
   public static final StaticLocal localLayoutMetrics;
   public static final StaticLocal localReducedMotion;

   static {
      // Brand colours are read once into locals and reused across many palette slots.
      final long lightPrimary = BrandColors.lightPrimary;
      final long onLightPrimary = BrandColors.onLightPrimary;
      final long lightContainer = BrandColors.lightContainer;
      final long lightContent = BrandColors.lightContent;
      final long darkPrimary = BrandColors.darkPrimary;
      final long lightSecondary = BrandColors.lightSecondary;
      final long lightBackground = BrandColors.lightBackground;
      // The light palette puts lightPrimary first and darkPrimary fifth; literal colours go
      // through Reporter.fromArgb, and the trailing 0 and 65520 are passed as given.
      lightColors = ColorSchemes.light(
           lightPrimary,
           onLightPrimary,
           lightContainer,
           lightContent,
           darkPrimary,
           lightSecondary,
           onLightPrimary,
           Reporter.fromArgb(4293188853L),
           lightContent,
           lightSecondary,
           onLightPrimary,
           Reporter.fromArgb(4293188853L),
           lightContent,
           lightBackground,
           lightContent,
           lightBackground,
           lightContent,
           lightContainer,
           lightSecondary,
           lightPrimary,
           lightContent,
           lightBackground,
           Reporter.fromArgb(4289930782L),
           onLightPrimary,
           Reporter.fromArgb(4294763748L),
           Reporter.fromArgb(4284223243L),
           Reporter.fromArgb(4286411158L),
           Reporter.fromArgb(4292398575L),
           Reporter.fromArgb(4278190080L),
           onLightPrimary,
           Reporter.fromArgb(4294044415L),
           lightContainer,
           Reporter.fromArgb(4293188090L),
           onLightPrimary,
           onLightPrimary,
           Reporter.fromArgb(4293188090L),
           0,
           65520);
      final long darkSecondary = BrandColors.darkSecondary;
      final long darkSurface = BrandColors.darkSurface;
      // The dark palette is built with the constructor directly, swapping the primary roles
      // (darkPrimary first, lightPrimary fifth) and ending with the twelve FixedColorTokens
      // values.
      darkColors = new ColorPalette(
           darkPrimary,
           lightContent,
           Reporter.fromArgb(4283118504L),
           lightContainer,
           lightPrimary,
           darkSecondary,
           lightContent,
           Reporter.fromArgb(4282594668L),
           lightBackground,
           darkSecondary,
           lightContent,
           Reporter.fromArgb(4282594668L),
           lightBackground,
           lightContent,
           lightBackground,
           lightContent,
           lightBackground,
           Reporter.fromArgb(4281870943L),
           darkSecondary,
           darkPrimary,
           lightBackground,
           lightContent,
           Reporter.fromArgb(4294948011L),
           Reporter.fromArgb(4285071365L),
           Reporter.fromArgb(4284095780L),
           Reporter.fromArgb(4294957782L),
           Reporter.fromArgb(4287595688L),
           Reporter.fromArgb(4283055472L),
           Reporter.fromArgb(4278190080L),
           Reporter.fromArgb(4282594668L),
           Reporter.fromArgb(4279963955L),
           darkSurface,
           Reporter.fromArgb(4281870943L),
           Reporter.fromArgb(4282594668L),
           darkSurface,
           Reporter.fromArgb(4279963955L),
           FixedColorTokens.primaryFixed,
           FixedColorTokens.primaryFixedDim,
           FixedColorTokens.onPrimaryFixed,
           FixedColorTokens.onPrimaryFixedVariant,
           FixedColorTokens.secondaryFixed,
           FixedColorTokens.secondaryFixedDim,
           FixedColorTokens.onSecondaryFixed,
           FixedColorTokens.onSecondaryFixedVariant,
           FixedColorTokens.tertiaryFixed,
           FixedColorTokens.tertiaryFixedDim,
           FixedColorTokens.onTertiaryFixed,
           FixedColorTokens.onTertiaryFixedVariant);
      // Each set has six colours; the first two match, and so do the fourth and fifth.
      // DefaultValueProvider kind 2 returns the light set as the fallback.
      lightStatusColors = new StatusColors(
           Reporter.fromArgb(4280187468L),
           Reporter.fromArgb(4280187468L),
           Reporter.fromArgb(4292736486L),
           Reporter.fromArgb(4287255296L),
           Reporter.fromArgb(4287255296L),
           Reporter.fromArgb(4294699984L));
      darkStatusColors = new StatusColors(
           Reporter.fromArgb(4286569640L),
           Reporter.fromArgb(4286569640L),
           Reporter.fromArgb(4280174130L),
           Reporter.fromArgb(4294953079L),
           Reporter.fromArgb(4294953079L),
           Reporter.fromArgb(4283250450L));
      final FontFamilyList headingFonts = new FontFamilyList();
      // One resource font at normal weight with empty variation settings.
      final List asList = Arrays.asList(new ResourceFont[]{new ResourceFont(2131034113, FontWeightValue.NORMAL, new VariationSettings(new WeightSetting[0]))});
      asList.getClass();
      headingFonts.fonts = asList;
      // An empty list is reported through ErrorLogger, but the family is still assigned.
      if (asList.isEmpty()) {
         ErrorLogger.reportInvalidState("At least one font should be passed to FontFamily");
      }
      // The fence orders the fonts write before the family is published to the static field; the
      // body family repeats this pattern.
      VarHandle.storeStoreFence();
      headingFontFamily = headingFonts;
      final FontFamilyList bodyFonts = new FontFamilyList();
      // Body fonts are one resource per weight (400, 500, 600 and 700), each tagged through
      // createFontWeight.
      final List asList2 = Arrays.asList(new ResourceFont[]{createFontWeight(400), createFontWeight(500), createFontWeight(600), createFontWeight(700)});
      asList2.getClass();
      bodyFonts.fonts = asList2;
      if (asList2.isEmpty()) {
         ErrorLogger.reportInvalidState("At least one font should be passed to FontFamily");
      }
      VarHandle.storeStoreFence();
      bodyFontFamily = bodyFonts;
      // Must be assigned before createTextStyle runs, since each heading style reads it.
      headingLetterSpacing = Units.pack(-0.02f, 8589934592L);
      // Heading styles take a size and a line height in sp, e.g. 48 and 56 for the first slot.
      final CacheKeyParts createTextStyle = createTextStyle(48, 56);
      final CacheKeyParts createTextStyle2 = createTextStyle(40, 48);
      final CacheKeyParts createTextStyle3 = createTextStyle(32, 40);
      final CacheKeyParts createTextStyle4 = createTextStyle(28, 36);
      final CacheKeyParts createTextStyle5 = createTextStyle(24, 32);
      final CacheKeyParts createTextStyle6 = createTextStyle(22, 28);
      final CacheKeyParts createTextStyle7 = createTextStyle(18, 26);
      // Body styles add a weight and a letter spacing; e.g. (15, 20, 700, 0.01) differs from
      // createStyle2 only in spacing.
      final CacheKeyParts createStyle = createStyle(17, 24, 700, 0.0);
      final CacheKeyParts createStyle2 = createStyle(15, 20, 700, 0.0);
      final CacheKeyParts createStyle3 = createStyle(16, 24, 500, 0.0);
      final CacheKeyParts createStyle4 = createStyle(15, 22, 500, 0.0);
      final CacheKeyParts createStyle5 = createStyle(13, 18, 500, 0.0);
      final CacheKeyParts createStyle6 = createStyle(15, 20, 700, 0.01);
      final CacheKeyParts createStyle7 = createStyle(13, 16, 700, 0.02);
      final CacheKeyParts createStyle8 = createStyle(12, 16, 600, 0.02);
      // The fifteen styles fill thirty slots by being passed twice in the same order, the same
      // shape DefaultValueProvider uses for its fallback scale.
      typography = new TypeScale(
           createTextStyle,
           createTextStyle2,
           createTextStyle3,
           createTextStyle4,
           createTextStyle5,
           createTextStyle6,
           createTextStyle7,
           createStyle,
           createStyle2,
           createStyle3,
           createStyle4,
           createStyle5,
           createStyle6,
           createStyle7,
           createStyle8,
           createTextStyle,
           createTextStyle2,
           createTextStyle3,
           createTextStyle4,
           createTextStyle5,
           createTextStyle6,
           createTextStyle7,
           createStyle,
           createStyle2,
           createStyle3,
           createStyle4,
           createStyle5,
           createStyle6,
           createStyle7,
           createStyle8);
      // Corner radii grow 6, 10, 16, 24 and 28 across the five shape sizes.
      final RoundedShape all = CornerShapes.rounded(6.0f);
      final RoundedShape all2 = CornerShapes.rounded(10.0f);
      final RoundedShape all3 = CornerShapes.rounded(16.0f);
      final RoundedShape all4 = CornerShapes.rounded(24.0f);
      final RoundedShape all5 = CornerShapes.rounded(28.0f);
      shapes = new Shapes(all, all2, all3, all4, all5);
      // Created after lightStatusColors is assigned, which the kind 2 provider returns.
      final DefaultValueProvider statusColorsDefault = new DefaultValueProvider((byte) 2);
      localStatusColors = new StaticLocal(statusColorsDefault);
      final DefaultValueProvider metricsDefault = new DefaultValueProvider((byte) 3);
      localLayoutMetrics = new StaticLocal(metricsDefault);
      final DefaultValueProvider motionDefault = new DefaultValueProvider((byte) 4);
      localReducedMotion = new StaticLocal(motionDefault);
   }

   /**
    * Composable that wraps the content dr1 in the theme, with b as the dark flag and n carrying
    * flags read by the skip checks. It resolves darkness, remembers a reduced-motion state and
    * layout metrics, and registers a disposable effect. It then provides status colours, metrics
    * and reduced motion around the content. The three remember blocks are read in slot order, so
    * their sequence must stay fixed.
    */
   public static final void applyThemeContent(boolean b, final ComposableContent dr1, final Composer composer, final int n) {
      composer.startRestartGroup(-556940967);
      final int flags = n | 2;
      if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
         composer.startDefaults();
         // When bit 1 of n is set and defaults are still valid, the passed b is kept. Otherwise b
         // is overwritten from the configuration's night bits: e.g. uiMode 0x21 gives 0x21 & 0x30
         // = 32, so dark, while 0x11 gives 16, so light.
         if ((n & 1) != 0 && !composer.isDefaultsInvalid()) {
            composer.skipToGroupEnd();
         } else if ((((Configuration) composer.consume(LocalDefaults.sharedLocal)).uiMode & 0x30) == 32) {
            b = true;
         } else {
            b = false;
         }
         composer.endDefaults();
         final Context context = (Context) composer.consume(LocalDefaults.localContext);
         final boolean f = composer.changed(context);
         Object remembered = composer.rememberedValue();
         final Sentinel empty = Sentinels.INSTANCE;
         if (f || remembered == empty) {
            // True only when the global animator duration scale is exactly 0; a missing setting
            // reads as 1.0, giving false. It is recomputed when the context changes or the slot is
            // empty.
            remembered = ResultUtils.mutableStateOf(Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f) == 0.0f);
            composer.updateRememberedValue(remembered);
         }
         final ReadableState reducedMotion = (StateHolder) remembered;
         final boolean f2 = composer.changed(reducedMotion);
         final boolean h = composer.changedInstance(context);
         final Object remembered2 = composer.rememberedValue();
         // The handler capturing the context and state is rebuilt when the state object or the
         // context instance changes; otherwise the remembered one is reused.
         if ((f2 | h) || remembered2 == empty) {
            final ActionHandler actionHandler = new ActionHandler((byte) 7);
            actionHandler.context = context;
            actionHandler.state = reducedMotion;
            VarHandle.storeStoreFence();
            remembered = actionHandler;
            composer.updateRememberedValue(remembered);
         }
         else {
            remembered = remembered2;
         }
         // The effect is keyed on the context and null, with the remembered handler as its body.
         Effects.DisposableEffect(context, null, (Function1) remembered, composer);
         final int screenWidthDp = ((Configuration) composer.consume(LocalDefaults.sharedLocal)).screenWidthDp;
         final boolean d = composer.changed(screenWidthDp);
         Object remembered3 = composer.rememberedValue();
         if (d || remembered3 == empty) {
            // A width of 400 dp or more gives 24 and a narrower one gives 16, e.g. 411 yields 24
            // and 360 yields 16; it is recomputed only when the width changes.
            remembered3 = new LayoutMetrics((float) ((screenWidthDp >= 400) ? 24 : 16), 130943);
            composer.updateRememberedValue(remembered3);
         }
         final LayoutMetrics metrics = (LayoutMetrics) remembered3;
         final StatusColors statusColors = b ? darkStatusColors : lightStatusColors;
         final LocalBinding[] array = new LocalBinding[3];
         array[0] = localStatusColors.provides(statusColors);
         array[1] = localLayoutMetrics.provides(metrics);
         array[2] = localReducedMotion.provides(new ReducedMotion((Boolean) reducedMotion.getValue()));
         final ThemeLambda sq = new ThemeLambda((byte) 1);
         sq.darkTheme = b;
         sq.content = dr1;
         VarHandle.storeStoreFence();
         // The three bindings apply only between startProviders and endProviders, so the content
         // lambda must run inside them.
         composer.startProviders(array);
         ComposableLambdas.composableLambda(1238861337, sq, composer).invoke(composer, 0);
         composer.endProviders();
      }
      else {
         composer.skipToGroupEnd();
      }
      // When a restart scope is returned, its updater stores b as resolved above, which may differ
      // from the argument, together with the same content.
      final RestartScope r = composer.endRestartGroup();
      if (r != null) {
         final ThemeLambda sq2 = new ThemeLambda((byte) 2);
         sq2.darkTheme = b;
         sq2.content = dr1;
         VarHandle.storeStoreFence();
         r.updater = sq2;
      }
   }

   /**
    * Heading text style at normal weight with the heading family and spacing; it reads both static
    * fields, so it must run after they are assigned.
    */
   public static final CacheKeyParts createTextStyle(final int n, final int n2) {
      return new CacheKeyParts(0L, Units.sp(n), FontWeightValue.NORMAL, ThemeDefaults.headingFontFamily, ThemeDefaults.headingLetterSpacing, 0, Units.sp(n2), 16645977);
   }

   public static final ResourceFont createFontWeight(final int n) {
      final FontWeightValue weight = new FontWeightValue(n);
      // Weights outside 1 to 1000, e.g. 0 or 1001, are reported, but the font is still built with
      // that value.
      if (1 > n || n >= 1001) {
         ErrorLogger.reportInvalidArgument("'wght' value must be in [1, 1000]. Actual: " + n);
      }
      final WeightSetting setting = new WeightSetting();
      setting.weight = n;
      final WeightSetting[] settings = new WeightSetting[]{setting};
      VarHandle.storeStoreFence();
      // The same fixed resource is used for every weight; only the weight and its variation
      // setting differ.
      return new ResourceFont(2131034112, weight, new VariationSettings(settings));
   }

   public static final CacheKeyParts createStyle(final int n, final int n2, final int n3, final double n4) {
      // Spacing arrives as a double and is cast to float before packing; the style reads
      // bodyFontFamily, so it must run after that field is set.
      return new CacheKeyParts(0L, Units.sp(n), new FontWeightValue(n3), ThemeDefaults.bodyFontFamily, Units.pack((float) n4, 8589934592L), 0, Units.sp(n2), 16645977);
   }
}
