// Stands in for compose-foundation lambdas merged by R8 under the obfuscated name o, picked by kind. Kind 6 is
// the border's onBuildCache block: nothing is drawn here, so it builds no draw commands.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class o implements Function1 {
    public final byte kind;
    public Object f;

    public o(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        return Unit.INSTANCE;
    }
}
