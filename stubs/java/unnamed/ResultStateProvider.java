// Stands in for ComponentActivity's "android:support:activity-result" SavedStateProvider (kind 0).
package unnamed;

import android.os.Bundle;

public class ResultStateProvider implements StateProvider {
    public final byte kind;
    public BaseActivity activity;

    public ResultStateProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        activity.resultRegistry.onSaveInstanceState(bundle);
        return bundle;
    }
}
