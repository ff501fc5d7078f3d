// Stands in for Jetpack Compose (not served here): the default factories of AndroidCompositionLocals,
// each failing with "CompositionLocal <name> not present".
package unnamed;

import kotlin.jvm.functions.Function0;

public final class m6 implements Function0<Object> {
    public static final m6 g = new m6("LocalConfiguration");
    public static final m6 h = new m6("LocalContext");
    public static final m6 i = new m6("LocalImageVectorCache");
    public static final m6 j = new m6("LocalResourceIdCache");
    public static final m6 k = new m6("LocalView");

    private final String name;

    private m6(String name) {
        this.name = name;
    }

    @Override
    public Object invoke() {
        AndroidCompositionLocals.a(name);
        return null;
    }
}
