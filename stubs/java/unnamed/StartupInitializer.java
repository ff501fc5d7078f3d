// Stand-in for androidx.startup.Initializer (androidx-startup is not served).
package unnamed;

import android.content.Context;
import java.util.List;

public interface StartupInitializer {
    /** Initializes the component and returns its result. */
    Object create(Context context);

    /** Initializer classes that must run before this one. */
    List<Class<?>> dependencies();
}
