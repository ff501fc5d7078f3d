package unnamed;

import java.util.List;

/** The task screen's state (TaskStatusFormatter.buildTaskListState). */
public final class StatusState {
    /** Whether a new task may be sent now. */
    public boolean canSend;
    /** Why sending is held back or what the link is doing; null when nothing to say. */
    public String notice;
    /** The task shown on top, or null. */
    public ActiveTask active;
    /** Earlier tasks (Row), newest first, at most 20. */
    public List rows;
    /** Text shown where the list is empty, or null. */
    public String emptyText;
}
