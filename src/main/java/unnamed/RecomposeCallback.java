package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart block of ContentItems.render (kind 3): runs it again for the same slot. */
public final class RecomposeCallback implements Function2<Object, Object, Object> {
    public final byte kind;
    public ContentItems receiver;
    public ContentSlot slot;

    public RecomposeCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        receiver.render(slot, (GroupComposer) composer, p30.O(1));
        return Unit.INSTANCE;
    }
}
