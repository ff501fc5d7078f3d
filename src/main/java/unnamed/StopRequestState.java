package unnamed;

/** Where a request to stop a task stands: being asked, confirmed by the backend, or not sent yet. */
public enum StopRequestState {
    ASKING,
    CONFIRMED,
    NOT_REACHED
}
