// Stands in for okio's SocketAsyncTimeout: when the deadline passes, the socket is closed so the blocked call returns.
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class Deadline extends AsyncDeadline {
    public final Socket socket;

    public Deadline(Socket socket) {
        this.socket = socket;
    }

    @Override
    public IOException newTimeoutException(IOException cause) {
        SocketTimeoutException e = new SocketTimeoutException("timeout");
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }

    @Override
    protected void timedOut() {
        try {
            socket.close();
        } catch (Exception ignored) {
            // The socket may already be closed.
        }
    }
}
