// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import kotlin.jvm.functions.Function0;

/** A CompositionLocal: a value given by the nearest provider, else by its default factory (run once). */
public class CompositionLocal {
    private final Function0<?> defaultFactory;
    private boolean resolved;
    private Object defaultValue;

    public CompositionLocal(Function0<?> defaultFactory) {
        this.defaultFactory = defaultFactory;
    }

    public final LocalBinding provides(Object value) {
        return new LocalBinding(this, value);
    }

    final synchronized Object defaultValue() {
        if (!resolved) {
            defaultValue = defaultFactory.invoke();
            resolved = true;
        }
        return defaultValue;
    }
}
