package unnamed;

/** A link code received from the dashboard link, with the elapsedRealtime it arrived at. */
public final class LinkRecord {
    public final long receivedAt;
    public final String code;

    public LinkRecord(long receivedAt, String code) {
        this.receivedAt = receivedAt;
        this.code = code;
    }
}
