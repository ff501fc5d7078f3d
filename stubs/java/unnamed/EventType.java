// Stands in for compose-ui's ContentCaptureEventType.
package unnamed;

public enum EventType {
    VIEW_APPEAR,
    VIEW_DISAPPEAR,
}
