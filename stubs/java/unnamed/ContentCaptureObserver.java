// Stands in for compose-ui's AndroidContentCaptureManager: the state its change checker walks.
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ContentCaptureObserver {
    public ComposeView view = new ComposeView();
    public SnapshotMap map = new SnapshotMap();
    public long sessionId;
    public final ArrayList<ContentCaptureEvent> pending = new ArrayList<>();
    public final Signal changes = new Signal();
    public Object previousSemanticsRoot;
    public boolean pendingChange;
    public Set<Integer> lastSeen = new HashSet<>();

    public boolean hasChanged() {
        return pendingChange;
    }

    public Set<Integer> currentSemanticsNodes() {
        return lastSeen;
    }

    public void sendAppearEvents(Object root, Object previousRoot) {
    }

    public void updateLastSeen(Set<Integer> nodes) {
        lastSeen = new HashSet<>(nodes);
    }

    public void clearAll() {
        pending.clear();
    }

    /** The conflated "something changed" signal. */
    public static class Signal {
        public boolean raised;

        public Object trySend(Object value) {
            raised = true;
            return value;
        }
    }
}
