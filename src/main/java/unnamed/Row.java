package unnamed;

/** One earlier task in the task screen's list. */
public final class Row {
    public String id;
    public String text;
    public String statusLabel;
    public long time;
    public StatusKind status;
}
