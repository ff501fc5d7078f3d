// Stands in for compose-foundation's TapIndicationDelay (Compose is not served here).
package unnamed;

import android.view.ViewConfiguration;

public final class DelayConfig {
    /** How long a press waits before it shows, in milliseconds. */
    public static final long delayMillis = ViewConfiguration.getTapTimeout();

    private DelayConfig() {
    }
}
