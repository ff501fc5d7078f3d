/*
 * Builds the app's one screen. The constructor wires up the lifecycle tracker, context listeners,
 * saved-state core and registry, activity-result registry, listener lists and lazy factories, and
 * registers three lifecycle observers before attaching the saved-state core. onCreate turns on
 * edge-to-edge system bar styling, then calls the base onCreate. It then passes any task text from
 * the launching intent to the shared TaskInbox and installs composable content in a host view.
 * onNewIntent passes task text from later intents the same way. onResume cancels a notification
 * once the app store is ready and launches a background job in the app scope.
 */
package ai.tortevex.agent;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.ActivityLazyFactory;
import unnamed.ActivityObserver;
import unnamed.AppJob;
import unnamed.AttachCallback;
import unnamed.BarStyle;
import unnamed.BaseActivity;
import unnamed.ComposableContent;
import unnamed.ComposeHostView;
import unnamed.CompositeIterator;
import unnamed.ContentDefaults;
import unnamed.ContentLambda;
import unnamed.ContextReadyListener;
import unnamed.ContextTracker;
import unnamed.DrawnReportExecutor;
import unnamed.EdgeToEdge;
import unnamed.EdgeToEdgeApi35;
import unnamed.EdgeToEdgeImpl;
import unnamed.EdgeToEdgeTask;
import unnamed.EnforcerMarker;
import unnamed.EnforcerView;
import unnamed.LifecycleHook;
import unnamed.LifecycleState;
import unnamed.LifecycleTracker;
import unnamed.LifecycleViews;
import unnamed.ListHolder;
import unnamed.LongUtil;
import unnamed.ResultRegistry;
import unnamed.ResultStateProvider;
import unnamed.ResultUtils;
import unnamed.SavedStateBridge;
import unnamed.SavedStateCore;
import unnamed.StateHandlesProvider;
import unnamed.StoreOwnerViews;
import unnamed.TaskInbox;
import unnamed.UiSupport;
import unnamed.WindowControlHelper;

public final class MainActivity extends BaseActivity {
    /**
     * Each helper object gets all its fields before the fence and before it is stored in an
     * activity field, so no reader of that field sees a half-filled object.
     */
    public MainActivity() {
        LifecycleTracker tracker = new LifecycleTracker(this, true);
        lifecycleRegistry = tracker;
        ContextTracker contextHelper = new ContextTracker();
        CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();
        contextHelper.listeners = listeners;
        // storeStoreFence orders the earlier field stores before any later store, including the
        // one that makes the helper reachable.
        VarHandle.storeStoreFence();
        contextTracker = contextHelper;
        ListHolder menuItems = new ListHolder((byte) 22, false);
        menuItems.items = new CopyOnWriteArrayList<>();
        VarHandle.storeStoreFence();
        menuHost = menuItems;
        AttachCallback attachCallback = new AttachCallback((byte) 0);
        attachCallback.owner = this;
        VarHandle.storeStoreFence();
        SavedStateCore stateCore = new SavedStateCore();
        stateCore.owner = this;
        stateCore.attachCallback = attachCallback;
        stateCore.lock = new UiSupport((byte) 2);
        stateCore.providers = new LinkedHashMap<>();
        stateCore.enabled = true;
        VarHandle.storeStoreFence();
        // The bridge holds both the state core and the registry built on it; providers are looked
        // up and registered through this registry later in the constructor.
        SavedStateBridge controller = new SavedStateBridge((byte) 3);
        controller.core = stateCore;
        WindowControlHelper registry = new WindowControlHelper(stateCore, null, (byte) 2);
        VarHandle.storeStoreFence();
        controller.registry = registry;
        VarHandle.storeStoreFence();
        savedStateController = controller;
        DrawnReportExecutor drawnReportExecutor = new DrawnReportExecutor();
        drawnReportExecutor.activity = this;
        // Sets the deadline ten seconds after construction in uptime milliseconds; built at uptime
        // 5000, the deadline is 15000.
        drawnReportExecutor.deadline = SystemClock.uptimeMillis() + 10000L;
        VarHandle.storeStoreFence();
        drawnExecutor = drawnReportExecutor;
        ActivityLazyFactory reporterFactory = new ActivityLazyFactory((byte) 1);
        reporterFactory.activity = this;
        VarHandle.storeStoreFence();
        // LazyKt.lazy runs the factory only on first access of the value, not here.
        drawnReporter = LazyKt.lazy(reporterFactory);
        // The result registry keeps maps in both directions between request codes and keys, plus
        // callbacks, launched keys, parsed and pending results and a Bundle of saved results, all
        // empty at start.
        ResultRegistry results = new ResultRegistry();
        results.activity = this;
        results.requestCodeToKey = new LinkedHashMap<>();
        results.keyToRequestCode = new LinkedHashMap<>();
        results.keyToCallback = new LinkedHashMap<>();
        results.launchedKeys = new ArrayList<>();
        results.parsedResults = new LinkedHashMap<>();
        results.pendingResults = new LinkedHashMap<>();
        results.savedResults = new Bundle();
        VarHandle.storeStoreFence();
        resultRegistry = results;
        configurationListeners = new CopyOnWriteArrayList<>();
        trimMemoryListeners = new CopyOnWriteArrayList<>();
        newIntentListeners = new CopyOnWriteArrayList<>();
        multiWindowListeners = new CopyOnWriteArrayList<>();
        pictureInPictureListeners = new CopyOnWriteArrayList<>();
        userLeaveHintListeners = new CopyOnWriteArrayList<>();
        extraListeners = new CopyOnWriteArrayList<>();
        ActivityLazyFactory factorySource = new ActivityLazyFactory((byte) 2);
        factorySource.activity = this;
        VarHandle.storeStoreFence();
        viewModelFactory = LazyKt.lazy(factorySource);
        ActivityObserver firstObserver = new ActivityObserver((byte) 0);
        firstObserver.activity = this;
        VarHandle.storeStoreFence();
        // The three observers are added in this order, before the state core is attached.
        tracker.addObserver(firstObserver);
        ActivityObserver secondObserver = new ActivityObserver((byte) 1);
        secondObserver.activity = this;
        VarHandle.storeStoreFence();
        tracker.addObserver(secondObserver);
        LifecycleHook hook = new LifecycleHook((byte) 1);
        hook.target = this;
        VarHandle.storeStoreFence();
        tracker.addObserver(hook);
        // Attaches the saved-state core after the observers are in place and before any provider
        // is registered on the registry.
        stateCore.attach();
        LifecycleState state = tracker.currentState;
        // The tracker must still be INITIALIZED or CREATED here; any later state throws
        // IllegalArgumentException with "Failed requirement."
        if (state != LifecycleState.INITIALIZED && state != LifecycleState.CREATED) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // The handles provider is registered only when none exists under this key, so no second
        // provider is registered under the same key.
        if (registry.getProvider("androidx.lifecycle.internal.SavedStateHandlesProvider") == null) {
            StateHandlesProvider handlesProvider = new StateHandlesProvider();
            handlesProvider.registry = registry;
            ActivityLazyFactory viewModelSource = new ActivityLazyFactory((byte) 5);
            viewModelSource.activity = this;
            VarHandle.storeStoreFence();
            handlesProvider.viewModel = LazyKt.lazy(viewModelSource);
            VarHandle.storeStoreFence();
            registry.registerProvider("androidx.lifecycle.internal.SavedStateHandlesProvider", handlesProvider);
            // The lifecycle hook for the handles provider is added only in the branch that just
            // registered that provider.
            LifecycleHook handlesHook = new LifecycleHook((byte) 3);
            handlesHook.target = handlesProvider;
            VarHandle.storeStoreFence();
            tracker.addObserver(handlesHook);
        }
        ResultStateProvider resultStateProvider = new ResultStateProvider((byte) 0);
        resultStateProvider.activity = this;
        VarHandle.storeStoreFence();
        // Registers the result-state provider under its key without a prior lookup, unlike the
        // handles provider above.
        registry.registerProvider("android:support:activity-result", resultStateProvider);
        ContextReadyListener readyListener = new ContextReadyListener();
        readyListener.activity = this;
        VarHandle.storeStoreFence();
        // If a context is already available, the listener is called at once; it is then added to
        // the set so it also hears of later availability.
        BaseActivity current = (BaseActivity) contextHelper.context;
        if (current != null) {
            readyListener.onContextAvailable(current);
        }
        listeners.add(readyListener);
        ActivityLazyFactory detachedFactory = new ActivityLazyFactory((byte) 3);
        detachedFactory.activity = this;
        VarHandle.storeStoreFence();
        LazyKt.lazy(detachedFactory);
        ActivityLazyFactory dispatcherFactory = new ActivityLazyFactory((byte) 4);
        dispatcherFactory.activity = this;
        VarHandle.storeStoreFence();
        // The back dispatcher is lazy, so its factory runs only when the dispatcher is first read.
        backDispatcher = LazyKt.lazy(dispatcherFactory);
    }

    @Override
    public final void onCreate(Bundle bs) {
        // The status and navigation bar styles both start from the same default style.
        BarStyle originalDarkScrim = UiSupport.defaultStyle();
        BarStyle originalLightScrim = UiSupport.defaultStyle();
        View view = getWindow().getDecorView();
        view.getClass();
        // The edge-to-edge implementation is chosen once and cached in a static field. API 35 and
        // above gets EdgeToEdgeApi35, older versions get EdgeToEdgeImpl, and later calls reuse the
        // cached one.
        EdgeToEdgeImpl cached = EdgeToEdge.cachedImpl;
        if (cached == null) {
            cached = Build.VERSION.SDK_INT >= 35 ? new EdgeToEdgeApi35() : new EdgeToEdgeImpl();
            EdgeToEdge.cachedImpl = cached;
        }
        EdgeToEdgeImpl impl = cached;
        EdgeToEdgeTask tg = new EdgeToEdgeTask((byte) 1);
        tg.impl = impl;
        tg.statusStyle = originalDarkScrim;
        tg.navigationStyle = originalLightScrim;
        tg.activity = this;
        tg.view = view;
        VarHandle.storeStoreFence();
        EdgeToEdgeTask systemBarStyleCallback = tg;
        ViewGroup viewTree = (ViewGroup) view;
        // Walks the decor view tree and stops at the first view whose tag is an EnforcerMarker.
        CompositeIterator allViews = new CompositeIterator((byte) 3);
        allViews.source = viewTree;
        VarHandle.storeStoreFence();
        CompositeIterator anyEnforcer = allViews;
        boolean alreadyInstalled = false;
        while (true) {
            if (!anyEnforcer.hasNext()) {
                break;
            }
            if (((View) anyEnforcer.next()).getTag() instanceof EnforcerMarker) {
                alreadyInstalled = true;
                break;
            }
        }
        // The hidden enforcer view is added only when the walk found no marked view, so a
        // recreated activity does not stack a second one on the same decor.
        if (!alreadyInstalled) {
            Context ctx = viewTree.getContext();
            EnforcerView enforcerView = new EnforcerView(systemBarStyleCallback, ctx);
            enforcerView.setTag(impl);
            enforcerView.setVisibility(8);
            enforcerView.setWillNotDraw(true);
            viewTree.addView(enforcerView);
        }
        // Applies the bar styles at once and adjusts the window, both before the base onCreate
        // runs.
        systemBarStyleCallback.run();
        Window win = getWindow();
        win.getClass();
        impl.adjustWindow(win);
        super.onCreate(bs);
        Application application = getApplication();
        application.getClass();
        TortevexApp app = (TortevexApp) application;
        // The task is submitted only on a fresh start. A restore from saved state skips it, and a
        // missing intent or extra submits null.
        if (bs == null) {
            TaskInbox inbox = TaskInbox.instance;
            Intent intent = this.getIntent();
            String extra = intent != null ? intent.getStringExtra("ai.tortevex.agent.extra.TASK") : null;
            inbox.submit(extra);
        }
        ContentLambda lambda = new ContentLambda((byte) 1);
        lambda.activity = this;
        lambda.app = app;
        VarHandle.storeStoreFence();
        ComposableContent contentLambda = new ComposableContent(1359675393, true, lambda);
        ViewGroup.LayoutParams layoutParams = ContentDefaults.layoutParams;
        // Takes the first child of the content frame, which is a ComposeHostView only if content
        // was set before.
        View root = ((ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeHostView existing = null;
        if (root instanceof ComposeHostView) {
            existing = (ComposeHostView) root;
        }
        // An existing host view just gets the new content. Otherwise a new host view is built, and
        // each of the three owner tags is set on the decor view only when its lookup finds no
        // owner. The view is then set as content with the default layout parameters.
        if (existing != null) {
            ComposeHostView existingView = existing;
            existingView.setParentCompositionContext(null);
            existingView.setContent(contentLambda);
        } else {
            ComposeHostView newView = new ComposeHostView((Context) this);
            newView.compositionState = ResultUtils.wrap(null);
            VarHandle.storeStoreFence();
            ComposeHostView view2 = newView;
            view2.setParentCompositionContext(null);
            view2.setContent(contentLambda);
            View decorView = this.getWindow().getDecorView();
            if (LifecycleViews.findOwner(decorView) == null) {
                decorView.setTag(2131099765, this);
            }
            if (StoreOwnerViews.findOwner(decorView) == null) {
                decorView.setTag(2131099769, this);
            }
            if (LongUtil.findStateOwner(decorView) == null) {
                decorView.setTag(2131099768, this);
            }
            this.setContentView(view2, ContentDefaults.layoutParams);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // getClass() on the intent throws NullPointerException for a null intent before anything
        // else runs.
        intent.getClass();
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent() calls return this one.
        this.setIntent(intent);
        String extra = intent.getStringExtra("ai.tortevex.agent.extra.TASK");
        TaskInbox.instance.submit(extra);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Application application = getApplication();
        application.getClass();
        TortevexApp app = (TortevexApp) application;
        // Notification 1 is cancelled only once the store reports ready; the job below is launched
        // on every resume either way.
        if (app.getStore().isReady()) {
            NotificationManager nm = getSystemService(NotificationManager.class);
            nm.cancel(1);
        }
        BuildersKt.launch(app.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppJob(app, null, (byte) 1));
    }

    public static final int stable;

    static {
        stable = 0;
    }
}
