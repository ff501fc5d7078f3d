package unnamed;

import java.lang.invoke.VarHandle;
import java.util.List;

public final class ErrorHandlerElement implements gb1, tv {

    /**
     * One shared key instance; getKey always returns it, so every instance of this element answers
     * to the same key.
     */
    public static final dn contextKey = new dn((byte) 2);
    public qd0 scope;

    public final void reportError(Throwable t, Object s) {
        u8 eh = new u8((byte) 6);
        eh.f = this;
        eh.g = s;
        // Orders the writes to f and g before the handler is passed on, so another thread never
        // sees it half-filled.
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
    public final uv getKey() {
        return contextKey;
    }

    @Override
    public final vv j(vv context) {
        return md2.N(this, context);
    }

    @Override
    public final tv n(uv uv) {
        return md2.z(this, uv);
    }

    @Override
    public final Object q(yc0 operation, Object initial) {
        // Folds this element into the running value: operation receives the initial value first,
        // then this.
        return operation.c(initial, this);
    }

    @Override
    public final vv u(uv uv) {
        return md2.K(this, uv);
    }
}
