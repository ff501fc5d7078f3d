// Stand-in for Compose runtime's currentThreadId().
package unnamed;

public final class ThreadIds {
    public static long currentThreadId() {
        return Thread.currentThread().getId();
    }
}
