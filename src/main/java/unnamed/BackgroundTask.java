// Merged code with no caller in the tree (DispatchLambda3 case 6/7); kept to the members called.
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
