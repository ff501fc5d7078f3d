// Stands in for a library type of unknown origin: a session with its source and cached state.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceHolder {
    public Source source;
    public final AtomicReference<Object> cache = new AtomicReference<>();

    /** What the session reads from. */
    public interface Source {
        void close();

        void refresh();
    }
}
