/*
 * A coroutine context element under one shared static key, so a context holds at most one of it;
 * get, plus and minusKey follow the standard single-element behaviour. reportError passes the
 * throwable to u21.e0, together with a u8 that holds this element and the extra value.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ErrorHandlerElement implements gb1, CoroutineContext.Element {

    public static final EditorKeyHandler contextKey = new EditorKeyHandler((byte) 2);
    /**
     * Must be set before d or e is called, since both read it without a null check.
     */
    public qd0 scope;

    public final void reportError(Throwable t, Object s) {
        u8 eh = new u8((byte) 6);
        eh.f = this;
        eh.g = s;
        // The fence orders the two field writes before eh is passed on, so a reader on another
        // thread sees both fields set.
        VarHandle.storeStoreFence();
        u21.e0(t, eh);
    }

    @Override
    public final List d(Integer nullable) {
        return this.scope.E();
    }

    @Override
    public final boolean e() {
        return this.scope.C;
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return contextKey;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key uv) {
        return CoroutineContext.Element.DefaultImpls.get(this, uv);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // Because this is a single element, the operation runs exactly once, with this element.
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key uv) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, uv);
    }
}
