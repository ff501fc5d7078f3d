package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A popup card's position callback (kind 7; first = the CardStyle, second = onClick). Nothing is placed here. */
public final class ClickLambda implements Function0<Object> {
    public final byte kind;
    public Object first;
    public Object second;

    public ClickLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
