/*
 * A Kotlin no-argument function that forwards to callbacks: mode 0 calls onStart, any other mode
 * calls onCancel, and both return Unit. callbacks must be assigned before invoke runs, because
 * invoke dereferences it without a null check.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function0 {
    public final byte mode;
    public TransferCallbacks callbacks;

    public ActionRunner(byte b) {
        mode = b;
    }

    @Override
    public final Object invoke() {
        final byte mode = this.mode;
        final Unit unit = Unit.INSTANCE;
        final TransferCallbacks callbacks_ = callbacks;
        switch (mode) {
            case 0: {
                callbacks_.onStart();
                return unit;
            }

            default: {
                callbacks_.onCancel();
                return unit;
            }
        }
    }
}
