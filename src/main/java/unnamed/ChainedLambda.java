/*
 * A no-argument callback that forwards to inner unless built as empty, always returning Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs inner (kind 10); DEFAULT does nothing. */
public final class ChainedLambda implements Function0<Object> {
    public static final ChainedLambda DEFAULT = new ChainedLambda((byte) 0, true);

    public final byte kind;
    public final boolean empty;
    public Function0 inner;

    public ChainedLambda(byte kind, boolean empty) {
        this.kind = kind;
        this.empty = empty;
    }

    @Override
    public Object invoke() {
        // Empty instances and a null inner do nothing, so DEFAULT is a no-op.
        if (!empty && inner != null) {
            inner.invoke();
        }
        return Unit.INSTANCE;
    }
}
