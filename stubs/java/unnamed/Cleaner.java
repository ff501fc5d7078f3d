// Stands in for a library cleaner that runs its clean-up once.
package unnamed;

public class Cleaner {
    public Runnable action;

    public static void clean(Cleaner cleaner) {
        Runnable r = cleaner.action;
        cleaner.action = null;
        if (r != null) {
            r.run();
        }
    }
}
