package unnamed;

import java.util.Set;

/**
 * Task ids whose stop is still to be sent, and the pause id they belong to (null: no pause).
 */
public final class StopTasksState {
    public Set tasks;
    public Long pauseId;
}
