// Stands in for kotlin.coroutines.intrinsics.CoroutineSingletons under its decompiled name (the suspension marker).
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CoroutineState {
    public static final CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;

    private CoroutineState() {
    }
}
