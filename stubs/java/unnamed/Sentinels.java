// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Holds the one Empty slot value that rememberedValue() returns for a slot not written yet. */
public final class Sentinels {
    public static final Sentinel INSTANCE = new Sentinel() {
        @Override
        public String toString() {
            return "Empty";
        }
    };

    /** androidx.collection's marker for a removed sparse-array value. */
    public static final Object DELETED = new Object();

    private Sentinels() {
    }
}
