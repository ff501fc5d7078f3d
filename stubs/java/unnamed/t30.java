// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** U = MotionScheme.value(token); L = rememberUpdatedState(value). */
public final class t30 {
    public static q02 U(m41 token, qd0 composer) {
        return new q02(token);
    }

    public static ReadableState L(Object value, qd0 composer) {
        Object slot = composer.L();
        if (slot == Sentinels.INSTANCE) {
            slot = new SnapshotMutableState(value);
            composer.g0(slot);
        }
        StateHolder state = (StateHolder) slot;
        state.setValue(value);
        return state;
    }

    private t30() {
    }
}
