// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** One step of a data class hashCode over a packed (Long-backed) value: (acc + hash(value)) * multiplier. */
public final class JsonBuilder {
    public static int hashStep(long value, int acc, int multiplier) {
        return (acc + Long.hashCode(value)) * multiplier;
    }

    private JsonBuilder() {
    }
}
