// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import kotlin.jvm.functions.Function2;

/** What a popup card shows: content is a composable (composer, changed). */
public final class CardStyle {
    public final Function2 content;

    public CardStyle(Function2 content) {
        this.content = content;
    }
}
