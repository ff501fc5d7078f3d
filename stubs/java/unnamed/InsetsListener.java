// Stands in for androidx.core's SoftwareKeyboardControllerCompat insets listener: notes that the
// IME became controllable.
package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsController;
import java.util.concurrent.atomic.AtomicBoolean;

public class InsetsListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public AtomicBoolean flag;

    @Override
    public void onControllableInsetsChanged(WindowInsetsController controller, int typeMask) {
        flag.set((typeMask & WindowInsets.Type.ime()) != 0);
    }
}
