/*
 * A concrete LifecycleBase that passes its resolver function straight to the parent.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LifecycleHolder extends LifecycleBase {
    public LifecycleHolder(Function0 resolver) {
        super(resolver);
    }
}
