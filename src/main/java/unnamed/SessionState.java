/*
 * Adds a millisecond timestamp, a StateHandle reference and an enabled flag to the fields of
 * SuspendFrame.
 */
package unnamed;

public final class SessionState extends SuspendFrame {
    public long timestampMillis;
    public StateHandle stateRef;
    public boolean enabled;
}
