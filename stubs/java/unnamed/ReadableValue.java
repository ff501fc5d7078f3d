// Stands in for compose-foundation SelectionManager as StateUpdateCoroutine reads it: panel.inactive is its
// isInTouchMode state (true until a precision pointer is seen).
package unnamed;

public class ReadableValue {
    public final Panel panel = new Panel();

    public static final class Panel {
        public final StateHolder inactive = new SnapshotMutableState(Boolean.TRUE);
    }
}
