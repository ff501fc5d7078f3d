// Stands in for kotlinx.coroutines' internal NULL symbol (the real one is internal).
package unnamed;

public final class FlowMarkers {
    /** Stands for a null value inside a state flow. */
    public static final Object NULL_VALUE = new Object() {
        @Override
        public String toString() {
            return "NULL";
        }
    };

    private FlowMarkers() {
    }
}
