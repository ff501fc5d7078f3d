/*
 * Runs app setup as a foreground service. onStartCommand shows an ongoing notification whose text
 * depends on whether setup is complete, goes to the foreground, and counts this instance once in
 * the shared ActiveServices counter. It then launches a SetupJob in the app scope and stores the
 * job in the app. stopRunning undoes the count at most once and is called from both onDestroy and
 * onTimeout.
 */
package ai.tortevex.agent.control;

import ai.tortevex.agent.MainActivity;
import ai.tortevex.agent.TortevexApp;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.ActiveServices;
import unnamed.CountDecrement;
import unnamed.SetupJob;

public final class SetupService extends Service {
    public static final int stable;
    /**
     * Ensures this instance adds to and removes from ActiveServices.count at most once each,
     * however often it is started or stopped.
     */
    public final AtomicBoolean running = new AtomicBoolean(false);

    static {
        stable = 0;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onDestroy() {
        this.stopRunning();
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int i2) {
        Application application = getApplication();
        application.getClass();
        TortevexApp app = (TortevexApp) application;
        // The text is "setting up this phone" until the store reports setup complete, and
        // "starting its helper" after that.
        Pair content = !app.getStore().getSetupComplete() ? new Pair("Tortevex is setting up this phone", "This takes under a minute.") : new Pair("Tortevex is starting its helper", "This takes under a minute.");
        String title = (String) content.getFirst();
        String text = (String) content.getSecond();
        // Tapping the notification opens MainActivity.
        Notification notification = new Notification.Builder((Context) this, "status").setSmallIcon(2130968622).setContentTitle((CharSequence) title).setContentText((CharSequence) text).setContentIntent(PendingIntent.getActivity((Context) this, 0, new Intent((Context) this, MainActivity.class), 0x4000000)).setOngoing(true).build();
        notification.getClass();
        // On SDK 34 and above, the overload with a service type argument is used.
        if (Build.VERSION.SDK_INT >= 34) {
            this.startForeground(3, notification, 2048);
        } else {
            this.startForeground(3, notification);
        }
        // compareAndSet increments the counter only on the first start; later starts of a running
        // instance leave it unchanged.
        if (running.compareAndSet(false, true)) {
            ActiveServices.count.incrementAndGet();
        }
        Application application2 = getApplication();
        application2.getClass();
        TortevexApp app2 = (TortevexApp) application2;
        int startId = i2;
        // Each start launches a new SetupJob with this start id and replaces the job held by the
        // app.
        app2.setCachedState(BuildersKt.launch(app2.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetupJob(app2, (Service) this, startId, null)));
        return 2;
    }

    @Override
    public final void onTimeout(int i) {
        this.stopRunning();
        this.stopForeground(1);
        this.stopSelf(i);
    }

    public final void stopRunning() {
        // Decrements only if this instance was counted, so a second call after onTimeout or
        // onDestroy does nothing.
        if (running.compareAndSet(true, false)) {
            ActiveServices.count.updateAndGet(new CountDecrement());
        }
    }
}
