// Stands in for androidx.activity.EdgeToEdgeApi35: as Api30, and the system adds no contrast
// scrim of its own behind the bars.
package unnamed;

import android.view.View;
import android.view.Window;

public class EdgeToEdgeApi35 extends EdgeToEdgeImpl {
    @Override
    public void setUp(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark) {
        super.setUp(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(false);
    }
}
