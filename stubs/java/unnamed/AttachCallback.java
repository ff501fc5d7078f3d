// Stands in for the onAttach lambda of androidx.savedstate.SavedStateRegistryController.create
// (kind 0): it adds the Recreator observer to the owner's lifecycle.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class AttachCallback implements Function0<Unit> {
    public final byte kind;
    public HandleProvider owner;

    public AttachCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        LifecycleHook recreator = new LifecycleHook((byte) 0);
        recreator.target = owner;
        owner.getHandle().addObserver(recreator);
        return Unit.INSTANCE;
    }
}
