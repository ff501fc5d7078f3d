// Stands in for LazyLayoutSemantics lambdas, merged by R8 and picked by kind: 0 = the scroll value, 1 = its
// maximum, 2 = scroll to an item index. f is the semantics node they read.
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class kt0 implements Function0, Function1 {
    public final byte kind;
    public ScrollSemanticsNode f;

    public kt0(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return kind == 0 ? f.scrollValue.scrollOffset : f.scrollValue.maxScrollOffset;
    }

    @Override
    public Object invoke(Object index) {
        int target = ((Number) index).intValue();
        int count = ((Number) f.scrollValue.a.getValue()).intValue();
        if (target < 0 || target >= count) {
            throw new IllegalArgumentException("Can't scroll to index " + target + ", it is out of bounds [0, " + count + ")");
        }
        f.scrollValue.firstVisibleItemIndex = target;
        return Boolean.TRUE;
    }
}
