// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * material3 MaterialTheme(colorScheme, typography, shapes, content): provides the colors (po.a),
 * the typography and shapes, and bodyLarge as the default text style, then runs content.
 */
public final class MaterialTheme {
    public static final StaticLocal localTypography = new StaticLocal(() -> new DefaultValueProvider((byte) 5).invoke());
    public static final StaticLocal localShapes = new StaticLocal(() -> null);

    public static void MaterialTheme(ColorPalette colors, TypeScale typography, Shapes shapes, Function2 content, Composer composer) {
        composer.startProviders(new LocalBinding[]{
                po.a.provides(colors),
                localTypography.provides(typography),
                localShapes.provides(shapes),
                TextStyles.textStyleLocal.provides(new TextThemeHolder(typography.bodyLarge))});
        content.invoke(composer, 0);
        composer.endProviders();
    }

    private MaterialTheme() {
    }
}
