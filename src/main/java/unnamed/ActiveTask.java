package unnamed;

/** The task shown on top of the task screen. */
public final class ActiveTask {
    public String id;
    public String text;
    public String statusLabel;
    public String lastMessage;
    public String error;
    public boolean canStop;
    public StatusKind status;
}
