// Stands in for compose-ui's text toolbar: the action mode it shows.
package unnamed;

import android.view.ActionMode;

public class ActionHolder {
    public ActionMode actionMode;
}
