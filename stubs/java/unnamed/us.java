// Stands in for Jetpack Compose (not served here): a dynamic ProvidableCompositionLocal (compositionLocalOf).
package unnamed;

import kotlin.jvm.functions.Function0;

public class us extends CompositionLocal {
    public us(Function0<?> defaultFactory) {
        super(defaultFactory);
    }
}
