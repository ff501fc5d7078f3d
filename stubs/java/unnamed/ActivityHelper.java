// Stands in for a library helper that finishes an activity once it pauses.
package unnamed;

import android.app.Activity;

public final class ActivityHelper {
    private ActivityHelper() {
    }

    public static void finishOnPause(Activity activity) {
        activity.finish();
    }
}
