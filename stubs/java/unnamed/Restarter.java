// Stands in for androidx.savedstate.Recreator.SavedStateProvider: the class names to recreate.
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Set;

public class Restarter implements StateProvider {
    public Set<String> classes;

    @Override
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("classes_to_restore", new ArrayList<>(classes));
        return bundle;
    }
}
