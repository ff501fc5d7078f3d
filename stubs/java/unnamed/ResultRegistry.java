// Stands in for androidx.activity.result.ActivityResultRegistry (ComponentActivity's): the
// request-code bookkeeping and its saving and restoring.
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ResultRegistry {
    public BaseActivity activity;
    public Map<Integer, String> requestCodeToKey;
    public Map<String, Integer> keyToRequestCode;
    public Map<String, Object> keyToCallback;
    public List<String> launchedKeys;
    public Map<String, Object> parsedResults;
    public Map<String, Object> pendingResults;
    /** Results that came back before their callback was registered. */
    public Bundle savedResults;

    public void onSaveInstanceState(Bundle outState) {
        outState.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList<>(keyToRequestCode.values()));
        outState.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<>(keyToRequestCode.keySet()));
        outState.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<>(launchedKeys));
        outState.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", new Bundle(savedResults));
    }

    public void onRestoreInstanceState(Bundle savedState) {
        ArrayList<Integer> codes = savedState.getIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS");
        ArrayList<String> keys = savedState.getStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS");
        if (codes == null || keys == null) {
            return;
        }
        ArrayList<String> launched = savedState.getStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS");
        if (launched != null) {
            launchedKeys.addAll(launched);
        }
        Bundle pending = savedState.getBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT");
        if (pending != null) {
            savedResults.putAll(pending);
        }
        // Unlike the library, which first drops the old request code of a key that was registered
        // before the restore (unless a result is pending for it), this stub only adds, so that old
        // code stays mapped to the key.
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            Integer code = codes.get(i);
            keyToRequestCode.put(key, code);
            requestCodeToKey.put(code, key);
        }
    }
}
