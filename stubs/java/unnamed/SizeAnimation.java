// Stands in for compose-animation Transition.DeferredAnimation of a size (Compose is not served here). No frame
// clock runs here, so an animation reaches its target at once.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SizeAnimation {
    /** The transition's target state. */
    public Object targetState;

    /** The animated value for the target state; transitionSpec gives the animation spec, which has no time to run. */
    public AnimatedState animate(Function1 transitionSpec, Function1 targetValueByState) {
        return new AnimatedState(targetValueByState.invoke(targetState));
    }
}
