// Stands in for okhttp3.internal.platform.ConscryptPlatform under its R8 name; its member hands over to the real one.
package unnamed;

import okhttp3.internal.platform.ConscryptPlatform;

public final class lt {
    private lt() {
    }

    /** ConscryptPlatform.atLeastVersion(2, 1, 0): the Conscrypt in use is new enough. */
    public static boolean a() {
        return ConscryptPlatform.Companion.atLeastVersion(2, 1, 0);
    }
}
