// Stands in for kotlinx.coroutines' internal StateFlow slot symbols (the real ones are internal).
package unnamed;

public final class SlotMarkers {
    /** No update pending and no collector parked. */
    public static final Object NONE = new Object() {
        @Override
        public String toString() {
            return "NONE";
        }
    };
    /** An update came while the collector was busy. */
    public static final Object PENDING = new Object() {
        @Override
        public String toString() {
            return "PENDING";
        }
    };

    private SlotMarkers() {
    }
}
