// Stands in for compose-ui's ContentCaptureEvent (id, session, type, structure).
package unnamed;

public class ContentCaptureEvent {
    public final int id;
    public final long sessionId;
    public final EventType type;
    public final Object structure;

    public ContentCaptureEvent(int id, long sessionId, EventType type, Object structure) {
        this.id = id;
        this.sessionId = sessionId;
        this.type = type;
        this.structure = structure;
    }
}
