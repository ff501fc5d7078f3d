package unnamed;

/**
 * The helper link: the token the helper proves itself with and the port of the app's link server.
 */
public final class HelperLink {
    public final String token;
    public final int port;

    public HelperLink(String token, int port) {
        this.token = token;
        this.port = port;
    }
}
