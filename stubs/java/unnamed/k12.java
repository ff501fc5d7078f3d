// Stands in for Jetpack Compose (not served here): staticCompositionLocalOf under its obfuscated name.
package unnamed;

import kotlin.jvm.functions.Function0;

public class k12 extends StaticLocal {
    public k12(Function0<?> defaultFactory) {
        super(defaultFactory);
    }
}
