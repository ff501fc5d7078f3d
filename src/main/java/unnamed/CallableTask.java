package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A popup card's dismiss action (kind 10): receiver is the card's StepData. */
public final class CallableTask implements Function0<Object> {
    public final byte kind;
    public Object receiver;

    public CallableTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        ((StepData) receiver).dismiss();
        return Unit.INSTANCE;
    }
}
