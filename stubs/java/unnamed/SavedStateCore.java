// Stands in for androidx.savedstate.internal.SavedStateRegistryImpl: the state behind the
// saved-state registry (WindowControlHelper holds the registry's methods).
package unnamed;

import android.os.Bundle;

import java.util.Map;

public class SavedStateCore {
    public HandleProvider owner;
    public AttachCallback attachCallback;
    public Object lock;
    public Map providers;
    /** Whether saving is allowed now: true from ON_START to ON_STOP. */
    public boolean enabled;
    public boolean attached;
    public boolean restored;
    public Bundle restoredState;

    public void attach() {
        attachCallback.invoke();
        LifecycleHook savingToggle = new LifecycleHook((byte) 2);
        savingToggle.target = this;
        owner.getHandle().addObserver(savingToggle);
        attached = true;
    }
}
