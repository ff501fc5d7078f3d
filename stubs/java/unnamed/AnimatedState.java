// Stands in for compose-animation Transition.DeferredAnimation's animation state: the value it shows now.
package unnamed;

public final class AnimatedState implements ReadableState {
    public Object value;

    public AnimatedState(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
