// Stands in for an R8 holder of kotlin-stdlib calls; each member hands over to the real one.
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class Channels {
    private Channels() {
    }

    /** kotlin.lazy(initializer). */
    public static Lazy lazy(Function0 initializer) {
        return LazyKt.lazy(initializer);
    }

    /** compose-animation's AnimationState.copy(value = ...): a new state at value. */
    public static Position copyWith(Position state, float value) {
        return new Position(value);
    }
}
