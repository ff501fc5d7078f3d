package unnamed;

/** The pause state the stop texts depend on: paused, paused by the app itself, tasks being stopped. */
public final class SnapshotState {
    public final boolean paused;
    public final boolean pausedByItself;
    public final int stoppingCount;

    public SnapshotState(boolean paused, boolean pausedByItself, int stoppingCount) {
        this.paused = paused;
        this.pausedByItself = pausedByItself;
        this.stoppingCount = stoppingCount;
    }
}
