package unnamed;

/** A saved sign-in: user, token and whether to remember it (a triple). */
public final class Credentials {
    public final Object user;
    public final Object token;
    public final Object remember;

    public Credentials(Object user, Object token, Object remember) {
        this.user = user;
        this.token = token;
        this.remember = remember;
    }
}
