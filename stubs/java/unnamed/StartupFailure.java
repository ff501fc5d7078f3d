// Stand-in for androidx.startup.StartupException (androidx-startup is not served).
package unnamed;

public final class StartupFailure extends RuntimeException {
    public StartupFailure(Throwable cause) {
        super(cause);
    }
}
