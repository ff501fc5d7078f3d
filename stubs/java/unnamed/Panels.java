// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import kotlin.jvm.functions.Function3;

/** A material3 Card: a layout node holding content (run with a column scope when it takes one). */
public final class Panels {
    public static void render(Modifier modifier, Object style, ComposableContent content, Composer composer, int changed) {
        composer.startNode(new UiNode(UiNode.LAYOUT, null));
        if (content.block instanceof Function3) {
            content.invoke(ComposerHolder.COLUMN, composer, 0);
        } else {
            content.invoke(composer, 0);
        }
        composer.endNode();
    }

    private Panels() {
    }
}
