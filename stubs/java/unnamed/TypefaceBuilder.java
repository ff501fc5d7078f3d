// Stands in for androidx.core's TypefaceCompat.buildTypeface.
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Always gives Typeface.DEFAULT and ignores the fonts, unlike TypefaceCompat, which builds the
 * typeface from them.
 */
public final class TypefaceBuilder {
    private TypefaceBuilder() {
    }

    public static Typeface build(Context context, FontRequestResult[] fonts) {
        return Typeface.DEFAULT;
    }
}
