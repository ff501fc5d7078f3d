// Stands in for Jetpack Compose (not served here): the default factory of LocalSavedStateRegistryOwner.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class s5 implements Function0<Object> {
    public static final s5 i = new s5();

    @Override
    public Object invoke() {
        AndroidCompositionLocals.a("LocalSavedStateRegistryOwner");
        return null;
    }
}
