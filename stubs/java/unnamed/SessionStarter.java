// Stands in for a library session whose start is posted.
package unnamed;

public class SessionStarter {
    public boolean started;

    public static void start(SessionStarter starter) {
        starter.started = true;
    }
}
