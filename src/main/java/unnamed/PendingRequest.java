/*
 * A mutable holder that pairs a timeout in milliseconds and an active flag with a request's
 * source, target and callback.
 */
package unnamed;

public final class PendingRequest {
    public long timeoutMs;
    public boolean active;

    public RequestSource source;
    public RequestTarget target;
    public RequestCallback callback;
}
