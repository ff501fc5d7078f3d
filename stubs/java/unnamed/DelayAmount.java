// Stands in for androidx.compose.ui.unit.Velocity, boxed (Compose is not served here).
package unnamed;

public class DelayAmount {
    /** The packed x and y velocity. */
    public final long value;

    public DelayAmount(long value) {
        this.value = value;
    }
}
