// Stands in for LazyLayoutSemantics lambdas, merged by R8 and picked by kind: 1 = scroll by (x, y) along the
// node's orientation, kept within 0..max. f is the semantics node.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class jt0 implements Function2 {
    public final byte kind;
    public ScrollSemanticsNode f;

    public jt0(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object x, Object y) {
        ht0 state = f.scrollValue;
        float delta = ((Number) (f.orientation == kb1.Vertical ? y : x)).floatValue();
        state.scrollOffset = Math.max(0.0F, Math.min(state.maxScrollOffset, state.scrollOffset + delta));
        return Boolean.TRUE;
    }
}
