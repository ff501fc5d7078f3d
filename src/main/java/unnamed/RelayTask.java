/*
 * Runs one relay request and turns the outcome into a timed result. The outcome is the executor's
 * output, a relay failure with its retry flag, or an internal error for any other throwable.
 * Afterwards it cancels the pending timeout, updates the shared flags, and logs and delivers the
 * result only if it wins the completed flag.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RelayTask implements Runnable {
    public RelayCallback callback;
    public Message request;
    public ServerStarter relay;
    public long deadline;
    public AtomicBoolean abortFlag;
    public long startMillis;
    public String opName;
    public ScheduledFuture timeoutTask;
    public AtomicBoolean inFlight;
    public AtomicBoolean completed;

    @Override
    public final void run() {
        IdentifiedItem result;
        RequestInfo info = this.request.info;
        IdentifiedItem error;
        try {
            JsonConvertible accessibilityNode = this.relay.executor.execute(
                    this.request, this.deadline, this.abortFlag);
            long duration = System.currentTimeMillis() - this.startMillis;
            result = new RelayOk(this.request.name, accessibilityNode, duration);
        } catch (RelayException rn) {
            String message = rn.getMessage();
            // A relay exception without a message falls back to its error's label.
            if (message == null) {
                message = rn.error.label;
            }
            long duration = System.currentTimeMillis() - this.startMillis;
            result = new RelayError(this.opName, rn.error, message, duration, rn.retryable);
        } catch (Throwable th) {
            this.relay.logger.resume(
                    "relay op=" + info.getOp().name + " internal " + th.getClass().getName());
            error = ServerStarter.errorResult(
                    this.opName, this.startMillis, ErrorKind.Internal, "internal error");
            result = error;
        }
        // Cancelled without interrupting, so a timeout that is already running finishes on its
        // own.
        this.timeoutTask.cancel(false);
        // These flags are set before the completed check, so they change even when the timeout has
        // already reported.
        this.inFlight.set(true);
        this.relay.busy.set(false);
        // Only the first of this task and the timeout reports a result.
        if (this.completed.compareAndSet(false, true)) {
            String detail = result instanceof RelayError
                    ? "code=".concat(((RelayError)result).error.label)
                    : "ok";
            this.relay.logger.resume(
                    "relay op=" + info.getOp().name + " " + detail
                            + " ms=" + result.getTimestamp());
            this.callback.onResult(result);
        }
    }
}
