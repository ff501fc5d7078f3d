/*
 * Writes okio buffers to a socket's output stream. Every blocking write, flush and close runs
 * between timeout.enter() and timeout.exit(), so a deadline reached during the call turns into a
 * timeout exception. Writes drain the buffer's head segments one at a time and return used
 * segments to the segment pool. Closing sets bit 1 in the socket holder's atomic state; it only
 * shuts down output unless bit 2 was already set, in which case the whole socket is closed.
 * sneakyThrow lets checked exceptions escape methods that declare none.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

import okio.Buffer;
import okio.Segment;
import okio.SegmentPool;
import okio.Sink;
import okio.Timeout;

/**
 * This sink will time out.
 */
public final class SocketSink implements Sink {
    public OutputStream output;
    public Deadline timeout;
    /**
     * close casts state to AtomicInteger and socket to Socket, so the holder must carry those
     * types.
     */
    public SearchContext socketHolder;

    @Override
    public final Timeout timeout() {
        return timeout;
    }

    @Override
    public final void close() {
        try {
            OutputStream output = this.output;
            Deadline timeout = this.timeout;
            SearchContext socketHolder = this.socketHolder;
            // Entered before any blocking call; every path below ends with exactly one exit.
            timeout.enter();
            // Stays false when the socket's output was already closed or shut down.
            boolean closed = false;
            try {
                try {
                    AtomicInteger state = (AtomicInteger) socketHolder.state;
                    Socket socket = (Socket) socketHolder.socket;
                    // If bit 1 is already set, next becomes 0 and nothing is closed; otherwise
                    // compareAndSet sets bit 1, and the loop retries if another thread changed
                    // state first. Example: state 2 becomes 3 and the socket closes; state 0
                    // becomes 1 and only output is shut down.
                    while (true) {
                        int current = state.get();
                        int next;
                        if ((current & 1) != 0) {
                            next = 0;
                        } else {
                            next = current | 1;
                            if (!state.compareAndSet(current, next)) {
                                continue;
                            }
                        }
                        if (next == 3) {
                            socket.close();
                            closed = true;
                        } else if (next != 0 && !socket.isClosed() && !socket.isOutputShutdown()) {
                            // Flushing first makes bytes still buffered in the stream reach the
                            // socket before its output side is shut down.
                            output.flush();
                            try {
                                socket.shutdownOutput();
                            } catch (UnsupportedOperationException e) {
                                // Some sockets, such as SSL sockets, do not support
                                // shutdownOutput, so the stream itself is closed instead.
                                output.close();
                            }
                            closed = true;
                        }
                        break;
                    }
                } catch (IOException e) {
                    // An I/O failure after the deadline has passed is reported as a timeout, with
                    // the failure as its cause.
                    throw timeout.exit() ? timeout.newTimeoutException(e) : e;
                }
            } catch (Throwable e) {
                // Any other failure still pairs enter with exit before it propagates.
                timeout.exit();
                throw e;
            }
            if (!closed) {
                timeout.exit();
                return;
            }
            // Even when nothing failed, a deadline reached during the close is reported as a
            // timeout.
            if (timeout.exit()) {
                throw timeout.newTimeoutException(null);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final void write(Buffer source, long byteCount) {
        try {
            Deadline timeout = this.timeout;
            Reporter.checkOffsets(source.size(), 0L, byteCount);
            while (byteCount > 0L) {
                // Checked before each chunk, so a passed deadline stops the loop between writes.
                timeout.throwIfReached();

                Segment head = source.head;
                // Each pass writes at most the head segment's readable bytes; e.g. byteCount 10000
                // with 8192 readable writes 8192 now and 1808 from the next segment.
                int toCopy = (int) Math.min(byteCount, head.limit - head.pos);
                timeout.enter();
                try {
                    try {
                        this.output.write(head.data, head.pos, toCopy);
                    } catch (IOException e) {
                        throw timeout.exit() ? timeout.newTimeoutException(e) : e;
                    }
                } catch (Throwable e) {
                    timeout.exit();
                    throw e;
                }
                if (timeout.exit()) {
                    throw timeout.newTimeoutException(null);
                }

                // Bytes count as consumed only after a successful write: the segment position
                // advances and the buffer size drops by toCopy.
                int pos = head.pos += toCopy;
                long copied = toCopy;
                byteCount -= copied;
                source.setSize$okio(source.size() - copied);

                // A fully read segment is unlinked from the buffer and handed to the pool.
                if (pos == head.limit) {
                    source.head = head.pop();
                    SegmentPool.recycle(head);
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final void flush() {
        try {
            AsyncDeadline timeout = this.timeout;
            timeout.enter();
            try {
                try {
                    this.output.flush();
                } catch (IOException e) {
                    throw timeout.exit() ? timeout.newTimeoutException(e) : e;
                }
            } catch (Throwable e) {
                timeout.exit();
                throw e;
            }
            if (timeout.exit()) {
                throw timeout.newTimeoutException(null);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final String toString() {
        return "sink(" + socketHolder.socket + ")";
    }

    /**
     * Rethrows any throwable unchecked; the RuntimeException return type only lets callers write
     * throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
