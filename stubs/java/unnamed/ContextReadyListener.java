// Stands in for the ComponentActivity OnContextAvailableListener that gives the activity result
// registry back its saved state.
package unnamed;

import android.content.Context;
import android.os.Bundle;

public class ContextReadyListener {
    public BaseActivity activity;

    public void onContextAvailable(Context context) {
        Bundle saved = activity.savedStateController.registry.consumeRestoredState("android:support:activity-result");
        if (saved != null) {
            activity.resultRegistry.onRestoreInstanceState(saved);
        }
    }
}
