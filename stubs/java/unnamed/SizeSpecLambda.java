// Stands in for AnimatedContent's SizeModifier lambdas, merged by R8: kind 0 = the size transition spec (none
// given: null, the default spring), kind 1 = the target size for a state (the measured size).
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SizeSpecLambda implements Function1 {
    public final MeasureNode node;
    public final long measured;
    public final byte kind;

    public SizeSpecLambda(MeasureNode node, long measured, byte kind) {
        this.node = node;
        this.measured = measured;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object state) {
        if (kind == 0) {
            return null;
        }
        return new PackedSize(measured);
    }
}
