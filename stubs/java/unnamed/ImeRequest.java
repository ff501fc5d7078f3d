// Stands in for compose-ui's TextInputServiceAndroid: queued commands, its view and manager.
package unnamed;

import android.view.View;

public class ImeRequest {
    public TextInputManager manager;
    public Runnable pending;
    public final ObjectVector events = new ObjectVector();
    public View view;
}
