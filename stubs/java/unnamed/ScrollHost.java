// Stands in for androidx.core (not served here): the scrolling container whose insets callback takes off the gap around its child.
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public class ScrollHost extends FrameLayout {
    /** When set, insets pass through unchanged. */
    public boolean ignoreInsets;

    public ScrollHost(Context context) {
        super(context);
    }
}
