// Stands in for androidx.compose.ui.unit.IntSize boxed (width in the high 32 bits, height in the low 32 bits).
package unnamed;

public final class PackedSize {
    public final long value;

    public PackedSize(long value) {
        this.value = value;
    }
}
