/*
 * Lazily supplies one default object per kind code each time invoke runs. Kinds 0 to 2 return
 * existing shared instances, kinds 3 and 4 build fresh metrics and motion values, and any other
 * code builds a new type scale from the token set. ThemeDefaults creates kinds 2, 3 and 4 as the
 * fallbacks of its three static locals.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DefaultValueProvider implements Function0 {

   /**
    * Fixed at construction; invoke switches on it on every call, and negative codes also fall to
    * the default branch.
    */
   public final byte kind;

   public DefaultValueProvider(final byte b) {
      kind = b;
   }

   @Override
   public final Object invoke() {
      final byte b = kind;
      switch (b) {
         case 0:
            return BaseTheme.INSTANCE;
         case 1:
            return Styles.DEFAULT_STYLE;
         case 2:
            return ThemeDefaults.lightStatusColors;
         case 3:
            return new LayoutMetrics(0.0f, 131071);
         case 4:
            return new ReducedMotion(false);
         // Builds a new TypeScale on each call, passing the fifteen tokens twice in the same
         // order, thirty arguments in all.
         default:
            return new TypeScale(
                 TypeScaleTokens.displayLarge,
                 TypeScaleTokens.displayMedium,
                 TypeScaleTokens.displaySmall,
                 TypeScaleTokens.headlineLarge,
                 TypeScaleTokens.headlineMedium,
                 TypeScaleTokens.headlineSmall,
                 TypeScaleTokens.titleLarge,
                 TypeScaleTokens.titleMedium,
                 TypeScaleTokens.titleSmall,
                 TypeScaleTokens.bodyLarge,
                 TypeScaleTokens.bodyMedium,
                 TypeScaleTokens.bodySmall,
                 TypeScaleTokens.labelLarge,
                 TypeScaleTokens.labelMedium,
                 TypeScaleTokens.labelSmall,
                 TypeScaleTokens.displayLarge,
                 TypeScaleTokens.displayMedium,
                 TypeScaleTokens.displaySmall,
                 TypeScaleTokens.headlineLarge,
                 TypeScaleTokens.headlineMedium,
                 TypeScaleTokens.headlineSmall,
                 TypeScaleTokens.titleLarge,
                 TypeScaleTokens.titleMedium,
                 TypeScaleTokens.titleSmall,
                 TypeScaleTokens.bodyLarge,
                 TypeScaleTokens.bodyMedium,
                 TypeScaleTokens.bodySmall,
                 TypeScaleTokens.labelLarge,
                 TypeScaleTokens.labelMedium,
                 TypeScaleTokens.labelSmall);
      }
   }
}
