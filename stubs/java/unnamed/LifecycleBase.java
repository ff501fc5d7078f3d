// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import kotlin.jvm.functions.Function0;

/** ProvidableCompositionLocal (the base of LifecycleHolder, which is a CompositionLocal, not lifecycle). */
public class LifecycleBase extends CompositionLocal {
    public LifecycleBase(Function0<?> defaultFactory) {
        super(defaultFactory);
    }
}
