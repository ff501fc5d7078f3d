// Stands in for androidx.lifecycle.SavedStateHandleController.OnRecreation (an
// AutoRecreated class). It re-attaches view-model saved-state handles; this stand-in keeps no
// view models, so there is nothing to re-attach.
package unnamed;

public class Recreatable {
    public Recreatable() {
    }

    public void onRecreated(HandleProvider owner) {
    }
}
