package unnamed;

/**
 * A command that could not be carried out, with the status that says why (for example the
 * stay-awake setting that cannot be read or written).
 */
public final class RequestException extends RuntimeException {
    public StatusCode status;

    public RequestException(String message) {
        super(message);
    }
}
