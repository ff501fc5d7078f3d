package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/** One content item (kind 1): draws body, then the trailing content if any. action is the item's own action. */
public final class ItemCapture implements Function3<Object, Object, Object, Object> {
    public final byte kind;
    public ItemBody body;
    public ContentItems owner;
    public ComposableContent trailing;
    public Function0 action;

    public ItemCapture(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object slot, Object composer, Object changed) {
        body.render((ContentSlot) slot, (Composer) composer, (Integer) changed);
        if (trailing != null) {
            trailing.invoke(slot, composer, changed);
        }
        return Unit.INSTANCE;
    }
}
