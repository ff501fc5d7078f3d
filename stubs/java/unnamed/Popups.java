// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import kotlin.jvm.functions.Function0;

/** Popup(positionProvider, onDismissRequest, properties, content): recorded as a dialog holding content. */
public final class Popups {
    public static void Popup(PollerHolder positionProvider, Function0 onDismissRequest, DefaultStyle properties, ComposableContent content,
                             Composer composer, int changed, int defaults) {
        composer.startDialog(null, onDismissRequest);
        content.invoke(composer, 0);
        composer.endDialog();
    }

    private Popups() {
    }
}
