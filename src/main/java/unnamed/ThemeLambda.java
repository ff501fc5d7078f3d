package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * ThemeDefaults.applyThemeContent's lambdas: kind 1 is the provided content, MaterialTheme with the
 * dark or light colors, the typography and the shapes around content; kind 2 runs the theme again.
 */
public final class ThemeLambda implements Function2<Object, Object, Object> {
    public final byte kind;
    public boolean darkTheme;
    public ComposableContent content;

    public ThemeLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        if (kind == 1) {
            MaterialTheme.MaterialTheme(darkTheme ? ThemeDefaults.darkColors : ThemeDefaults.lightColors, ThemeDefaults.typography,
                    ThemeDefaults.shapes, content, c);
        } else {
            ThemeDefaults.applyThemeContent(darkTheme, content, c, p30.O(1));
        }
        return Unit.INSTANCE;
    }
}
