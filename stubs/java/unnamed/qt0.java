// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import kotlin.jvm.functions.Function0;

/** A property reference to state.value, read as a function. */
public final class qt0 implements Function0<Object> {
    public final ReadableState state;

    public qt0(Object state, Class owner, String name, String signature, int flags, byte kind) {
        this.state = (ReadableState) state;
    }

    @Override
    public Object invoke() {
        return state.getValue();
    }
}
