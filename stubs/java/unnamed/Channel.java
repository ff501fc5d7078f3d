// Stands in for a library channel with an active flag (SuspendTask kinds 0-3; no job runs them).
package unnamed;

public class Channel {
    public boolean active;

    public void start() {
        active = true;
    }

    public void update(boolean active) {
        this.active = active;
    }

    public void stop() {
        active = false;
    }
}
