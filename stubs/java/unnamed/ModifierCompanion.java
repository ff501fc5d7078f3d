// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import java.util.Collections;

/** Modifier (the companion): the empty modifier. */
public final class ModifierCompanion extends Modifier {
    public static final ModifierCompanion INSTANCE = new ModifierCompanion();

    private ModifierCompanion() {
        super(Collections.emptyList());
    }
}
