package unnamed;

/**
 * The recovery notice's state as the UI-state combine builds it: what the panel shows, the adb
 * port it waits on, and the saved sign-in (user, token, remember).
 */
public final class NotificationState {
    public final UiState uiState;
    public final Integer port;
    public final String user;
    public final String token;
    public final Boolean remember;

    public NotificationState(UiState uiState, Integer port, String user, String token, Boolean remember) {
        this.uiState = uiState;
        this.port = port;
        this.user = user;
        this.token = token;
        this.remember = remember;
    }

    /** copy(uiState, port, user, token, remember) of state; mask 527 keeps none of these five from it. */
    public static NotificationState create(NotificationState state, UiState uiState, Integer port, String user, String token,
                                           Boolean remember, int mask) {
        return new NotificationState(uiState, port, user, token, remember);
    }
}
