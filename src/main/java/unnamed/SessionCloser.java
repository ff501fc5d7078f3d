/*
 * Relays close and refresh to the held session's source, refreshing only while its cache holds a
 * non-null state.
 */
package unnamed;

public final class SessionCloser implements SessionObserver {
    public ReferenceHolder session;

    public final void closeSession() {
        session.source.close();
    }

    public final void refreshIfActive() {
        if (
                (SessionState) session.cache.get() != null) {
            session.source.refresh();
        }
    }
}
