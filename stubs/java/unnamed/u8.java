// Stands in for an R8-merged compose-runtime Function0 under its obfuscated name; the byte kind picks the body.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class u8 implements Function0<Object> {
    public final byte kind;
    public Object f;
    public Object g;

    public u8(byte kind) {
        this.kind = kind;
    }

    /** Kind 6: the composition stack trace of error context f (g is the value the error came from). */
    @Override
    public Object invoke() {
        return ((gb1) f).d(null);
    }
}
