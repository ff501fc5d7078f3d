package ai.tortevex.agent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import unnamed.ComposeHostView;

/** Plays Android's part for the launcher and the tests: runs the looper, starts asked-for services, shows the screen. */
public final class Device {
    public final TortevexApp app = (TortevexApp) RuntimeEnvironment.getApplication();
    public final List<Service> services = new ArrayList<>();
    public ActivityController<MainActivity> activity;

    public MainActivity open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return activity.get();
    }

    /** Runs posted work and starts the services the app asked for, until nothing is left to do. */
    public void settle() {
        for (int round = 0; round < 50; round++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf((Application) app).getNextStartedService();
            if (next == null) {
                if (round > 0) return;
                continue;
            }
            try {
                Class<? extends Service> type = Class.forName(next.getComponent().getClassName()).asSubclass(Service.class);
                Service service = Robolectric.buildService(type, next).create().startCommand(0, services.size() + 1).get();
                services.add(service);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits up to the given time for background work, running the main looper meanwhile. */
    public void settleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            settle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        settle();
    }

    public ComposeHostView host() {
        View root = ((ViewGroup) activity.get().findViewById(android.R.id.content)).getChildAt(0);
        return (ComposeHostView) root;
    }

    public String screen() {
        return activity == null ? "(no activity)" : host().dump();
    }

    public StatusBarNotification notification(int id) {
        for (StatusBarNotification n : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
            if (n.getId() == id) return n;
        }
        return null;
    }

    public String notifications() {
        StringBuilder out = new StringBuilder();
        for (StatusBarNotification n : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
            android.app.Notification note = n.getNotification();
            out.append("#").append(n.getId()).append(" [").append(note.getChannelId()).append("] ")
                .append(note.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)).append(": ")
                .append(note.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)).append('\n');
            if (note.actions != null) {
                for (android.app.Notification.Action action : note.actions) {
                    out.append("   action: ").append(action.title).append('\n');
                }
            }
        }
        return out.length() == 0 ? "(no notifications)\n" : out.toString();
    }
}
