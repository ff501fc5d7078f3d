// Stands in for compose-ui CacheDrawModifierNodeImpl (obfuscated): runs its block in the cache scope when the
// cache is stale (I0 = invalidateDrawCache).
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ek extends ModifierNode {
    public final fk scope;
    public final Function1 block;
    public boolean cacheValid;
    public Object drawResult;

    public ek(fk scope, Function1 block) {
        this.scope = scope;
        this.block = block;
    }

    /** The cached draw result, rebuilt when the cache was invalidated. */
    public Object drawResult() {
        if (!cacheValid) {
            drawResult = block.invoke(scope);
            cacheValid = true;
        }
        return drawResult;
    }

    public void I0() {
        cacheValid = false;
        drawResult = null;
    }
}
