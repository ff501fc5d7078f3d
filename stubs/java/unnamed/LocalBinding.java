// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** ProvidedValue: local provides value. */
public final class LocalBinding {
    public final CompositionLocal local;
    public final Object value;

    public LocalBinding(CompositionLocal local, Object value) {
        this.local = local;
        this.value = value;
    }
}
