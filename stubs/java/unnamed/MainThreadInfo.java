// Stand-in for Compose runtime's main thread id (the thread of the main looper).
package unnamed;

import android.os.Looper;

public final class MainThreadInfo {
    public static final long threadId = Looper.getMainLooper().getThread().getId();
}
