// Stands in for compose-animation's AnimationState.copy under the R8 holder name its callers use.
package unnamed;

public final class Channels {
    private Channels() {
    }

    /** compose-animation's AnimationState.copy(value = ...): a new state at value. */
    public static Position copyWith(Position state, float value) {
        return new Position(value);
    }
}
