// Stands in for okio's socket holder shared by a socket's sink and source: state bit 1 = sink closed,
// bit 2 = source closed; when both are set the socket is closed.
package unnamed;

import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

public final class SearchContext {
    public final Object state;
    public final Object socket;

    public SearchContext(Socket socket) {
        this.socket = socket;
        this.state = new AtomicInteger();
    }
}
