// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import java.util.List;

/** FontFamily(fonts): a list of fonts. */
public final class FontFamilyList {
    public List fonts;
}
