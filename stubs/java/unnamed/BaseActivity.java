// Stands in for androidx.activity.ComponentActivity (and androidx.core's ComponentActivity): the
// members a subclass constructor fills in, the LifecycleOwner role, and the lifecycle and
// saved-state dispatch around the platform callbacks.
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Lazy;

public class BaseActivity extends Activity implements HandleProvider {
    public LifecycleTracker lifecycleRegistry;
    public ContextTracker contextTracker;
    public ListHolder menuHost;
    public SavedStateBridge savedStateController;
    public DrawnReportExecutor drawnExecutor;
    public Lazy drawnReporter;
    public ResultRegistry resultRegistry;
    public CopyOnWriteArrayList configurationListeners;
    public CopyOnWriteArrayList trimMemoryListeners;
    public CopyOnWriteArrayList newIntentListeners;
    public CopyOnWriteArrayList multiWindowListeners;
    public CopyOnWriteArrayList pictureInPictureListeners;
    public CopyOnWriteArrayList userLeaveHintListeners;
    public CopyOnWriteArrayList extraListeners;
    public Lazy viewModelFactory;
    public Lazy backDispatcher;
    /** The view-model store; made on the first lifecycle event (LifecycleHook kind 1). */
    public Map<String, Object> viewModelStore;

    @Override
    public Handle getHandle() {
        return lifecycleRegistry;
    }

    /**
     * The restore, context dispatch and super call keep ComponentActivity's order. Here, though,
     * ON_CREATE and the events in the callbacks below go straight to the registry, whereas
     * ComponentActivity has ReportFragment or activity lifecycle callbacks deliver them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        savedStateController.performRestore(savedInstanceState);
        contextTracker.dispatch(this);
        super.onCreate(savedInstanceState);
        lifecycleRegistry.handleEvent(LifecycleEvent.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleRegistry.handleEvent(LifecycleEvent.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleRegistry.handleEvent(LifecycleEvent.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleRegistry.handleEvent(LifecycleEvent.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleRegistry.handleEvent(LifecycleEvent.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleRegistry.handleEvent(LifecycleEvent.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        lifecycleRegistry.setCurrentState(LifecycleState.CREATED);
        super.onSaveInstanceState(outState);
        savedStateController.performSave(outState);
    }
}
