// Stands in for ComponentActivity's two lifecycle observers: kind 0 cancels pending input events
// on ON_STOP, kind 1 drops the context and the view models on ON_DESTROY.
package unnamed;

import android.view.View;

public class ActivityObserver implements LifecycleEventObserver {
    public final byte kind;
    public BaseActivity activity;

    public ActivityObserver(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onStateChanged(HandleProvider source, LifecycleEvent event) {
        if (kind == 0) {
            if (event == LifecycleEvent.ON_STOP && activity.getWindow() != null) {
                View decor = activity.getWindow().peekDecorView();
                if (decor != null) {
                    decor.cancelPendingInputEvents();
                }
            }
            return;
        }
        if (event == LifecycleEvent.ON_DESTROY) {
            activity.contextTracker.clear();
            if (!activity.isChangingConfigurations() && activity.viewModelStore != null) {
                activity.viewModelStore.clear();
            }
        }
    }
}
