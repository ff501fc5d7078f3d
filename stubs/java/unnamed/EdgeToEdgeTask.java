// Stands in for the system-bar-style callback of androidx.activity.enableEdgeToEdge (kind 1): it
// applies the bar styles for the current dark or light mode.
package unnamed;

import android.content.res.Resources;
import android.view.View;

public class EdgeToEdgeTask implements Runnable {
    public final byte kind;
    public EdgeToEdgeImpl impl;
    public BarStyle statusStyle;
    public BarStyle navigationStyle;
    public BaseActivity activity;
    public View view;

    public EdgeToEdgeTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        Resources resources = view.getResources();
        impl.setUp(statusStyle, navigationStyle, activity.getWindow(), view, statusStyle.isDark(resources), navigationStyle.isDark(resources));
    }
}
