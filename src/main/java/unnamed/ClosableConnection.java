/*
 * Closing completes the held deferred with Unit, so any coroutine awaiting it resumes.
 */
package unnamed;

import java.io.Closeable;

import kotlinx.coroutines.CompletableDeferred;

public final class ClosableConnection implements Closeable {

    public CompletableDeferred connection;

    @Override
    public final void close() {
        this.connection.complete(kotlin.Unit.INSTANCE);
    }
}
