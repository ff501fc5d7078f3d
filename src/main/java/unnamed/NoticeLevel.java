package unnamed;

/** How a notice is shown. */
public enum NoticeLevel {
    INFO,
    WARN,
    ERROR
}
