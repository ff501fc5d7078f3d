// Used only by DispatchLambda3 cases 6 and 7, which no caller creates.
package unnamed;

public final class BackgroundTask implements Runnable {
    public final byte kind;
    public Object receiver;
    public Object value;
    public Object extra;

    public BackgroundTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        ((Server) receiver).restart();
        if (value != null) {
            ((RestartCallback) value).restarted((ServiceHost) extra);
        }
    }
}
