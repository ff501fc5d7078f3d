/*
 * Attaches a handler to a modifier chain: withHandler wraps the key and handler in a HandlerNode
 * and appends it, returning the chain unchanged when the handler is null.
 */
package unnamed;

import java.lang.invoke.VarHandle;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ActionBinder {
    public static final Lazy defaultValue = LazyKt.lazy(new LazyInitializer((byte) 21));

    public static final Modifier withHandler(Modifier modifier, HandlerKey key, PlainText handler) {
        if (handler == null) {
            return modifier;
        }
        HandlerNode node = new HandlerNode();
        node.key = key;
        node.handler = handler;
        VarHandle.storeStoreFence();
        return modifier.then(node);
    }
}
