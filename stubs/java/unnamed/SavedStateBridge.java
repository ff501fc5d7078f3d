// Stands in for androidx.savedstate.SavedStateRegistryController (kind 3): restores and saves the
// registry around the activity callbacks.
package unnamed;

import android.os.Bundle;

public class SavedStateBridge {
    public final byte kind;
    public SavedStateCore core;
    public WindowControlHelper registry;

    public SavedStateBridge(byte kind) {
        this.kind = kind;
    }

    public void performRestore(Bundle savedState) {
        registry.performRestore(savedState);
    }

    public void performSave(Bundle outState) {
        registry.saveState(outState);
    }
}
