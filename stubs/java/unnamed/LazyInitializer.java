// Stands in for an R8-merged library Function0 whose byte kind picks the value it makes (Compose is not served here).
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyInitializer implements Function0<Object> {
    public final byte kind;

    public LazyInitializer(byte kind) {
        this.kind = kind;
    }

    /** Kind 21: ActionBinder's lazy default, an opaque marker value (nothing reads it). */
    @Override
    public Object invoke() {
        return new Object();
    }
}
