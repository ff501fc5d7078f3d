// Stands in for androidx lifecycle observers, by kind: 0 androidx.savedstate.Recreator,
// 1 ComponentActivity's ensureViewModelStore observer, 2 SavedStateRegistryImpl's
// saving-allowed observer, 3 androidx.lifecycle.SavedStateHandleAttacher.
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LifecycleHook implements LifecycleEventObserver {
    public final byte kind;
    public Object target;

    public LifecycleHook(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onStateChanged(HandleProvider source, LifecycleEvent event) {
        switch (kind) {
            case 0: {
                // Events other than ON_CREATE return quietly here, while androidx.savedstate's
                // Recreator throws when its first event is not ON_CREATE.
                if (event != LifecycleEvent.ON_CREATE) {
                    return;
                }
                source.getHandle().removeObserver(this);
                Bundle restored = ((BaseActivity) target).savedStateController.registry.consumeRestoredState("androidx.savedstate.Restarter");
                ArrayList<String> classes = restored == null ? null : restored.getStringArrayList("classes_to_restore");
                if (classes == null) {
                    return;
                }
                for (String name : classes) {
                    try {
                        Recreatable recreatable = (Recreatable) Class.forName(name, false, LifecycleHook.class.getClassLoader()).getDeclaredConstructor().newInstance();
                        recreatable.onRecreated(source);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException("Failed to instantiate " + name, e);
                    }
                }
                return;
            }
            case 1: {
                BaseActivity activity = (BaseActivity) target;
                if (activity.viewModelStore == null) {
                    activity.viewModelStore = new LinkedHashMap<>();
                }
                source.getHandle().removeObserver(this);
                return;
            }
            case 2: {
                if (event == LifecycleEvent.ON_START) {
                    ((SavedStateCore) target).enabled = true;
                } else if (event == LifecycleEvent.ON_STOP) {
                    ((SavedStateCore) target).enabled = false;
                }
                return;
            }
            default: {
                // Other events are ignored here, while SavedStateHandleAttacher throws
                // IllegalStateException for any event but ON_CREATE.
                if (event == LifecycleEvent.ON_CREATE) {
                    source.getHandle().removeObserver(this);
                    ((StateHandlesProvider) target).performRestore();
                }
                return;
            }
        }
    }
}
