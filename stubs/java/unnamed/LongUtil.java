// Stands in for androidx.savedstate.ViewTreeSavedStateRegistryOwner.get (the owner tagged on a view or its parents).
package unnamed;

import android.view.View;
import android.view.ViewParent;

import ai.tortevex.agent.R;

public class LongUtil {
    public static Object findStateOwner(View view) {
        View current = view;
        while (current != null) {
            Object owner = current.getTag(R.id.view_tree_saved_state_registry_owner);
            if (owner != null) {
                return owner;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }
}
