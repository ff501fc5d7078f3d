// Stands in for androidx.collection's empty int set (not served here): its size.
package unnamed;

public final class IntSetDefaults {
    public static final int emptyValue = 0;

    private IntSetDefaults() {
    }
}
