// Stands in for compose lambdas merged by R8 under the obfuscated name t4, picked by kind. Kind 19 wraps an
// (Int) -> Boolean action (ScrollToIndex) and hands the index on.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class t4 implements Function1 {
    public final Function1 action;
    public final byte kind;

    public t4(Function1 action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index) {
        return action.invoke(index);
    }
}
