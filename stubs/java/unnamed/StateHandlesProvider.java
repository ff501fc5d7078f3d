// Stands in for androidx.lifecycle.SavedStateHandlesProvider: keeps the saved-state handles'
// bundle between a restore and the next save.
package unnamed;

import android.os.Bundle;

import kotlin.Lazy;

public class StateHandlesProvider implements StateProvider {
    public WindowControlHelper registry;
    public Lazy viewModel;
    public boolean restored;
    public Bundle restoredState;

    /**
     * Copies only the restored bundle; the library also adds each view model handle's saved state.
     */
    @Override
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        if (restoredState != null) {
            bundle.putAll(restoredState);
        }
        return bundle;
    }

    public void performRestore() {
        if (restored) {
            return;
        }
        Bundle bundle = registry.consumeRestoredState("androidx.lifecycle.internal.SavedStateHandlesProvider");
        if (bundle != null) {
            restoredState = bundle;
        }
        restored = true;
        viewModel.getValue();
    }
}
