// Stands in for androidx.activity.contextaware.ContextAwareHelper: remembers the context once it
// is available and tells the listeners.
package unnamed;

import android.content.Context;

import java.util.Set;

public class ContextTracker {
    public Set listeners;
    public volatile Context context;

    public void dispatch(Context available) {
        context = available;
        for (Object listener : listeners) {
            ((ContextReadyListener) listener).onContextAvailable(available);
        }
    }

    public void clear() {
        context = null;
    }
}
