// Stands in for a compose-foundation node lambda run under observeReads (Compose is not served here).
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvalidateTask implements Function0<Unit> {
    public final byte kind;
    public Object owner;

    public InvalidateTask(byte kind) {
        this.kind = kind;
    }

    /** Kind 1: ScrollingContainerNode's reversed-direction overscroll, made by the current LocalOverscrollFactory. */
    @Override
    public Unit invoke() {
        DirectionalScopeNode node = (DirectionalScopeNode) owner;
        ScopeKey factory = (ScopeKey) CollectionArrays.get(node, ScopeKeys.KEY);
        node.alternateScope = factory != null ? factory.create() : null;
        return Unit.INSTANCE;
    }
}
