package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Builds a step label's text (kind 5): appends style's label for step to the StringBuilder it gets. */
public final class RequestState implements Function1<Object, Object> {
    public final byte kind;
    public StyleSpec style;
    public Context context;
    public StepData step;

    public RequestState(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object text) {
        ((StringBuilder) text).append(style.label(context, step));
        return Unit.INSTANCE;
    }
}
