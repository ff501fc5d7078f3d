// Stands in for androidx.compose.ui.text.font.FontFamily.Resolver (Compose is not served here): fonts resolve to
// the platform default typeface.
package unnamed;

import android.graphics.Typeface;

public class CacheSink {
    public Typeface resolve(Object fontFamily) {
        return Typeface.DEFAULT;
    }
}
