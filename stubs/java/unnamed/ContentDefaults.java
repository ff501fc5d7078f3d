// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import android.view.ViewGroup;

/** ComponentActivity.setContent's DefaultActivityContentLayoutParams. */
public final class ContentDefaults {
    public static final ViewGroup.LayoutParams layoutParams =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    private ContentDefaults() {
    }
}
