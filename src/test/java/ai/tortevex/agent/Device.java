package ai.tortevex.agent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import java.lang.reflect.Constructor;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Map;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNsdManager;
import java.io.File;
import java.net.Socket;
import java.security.SecureRandom;
import stand.adbd.AdbdPairingService;
import unnamed.AdbPairClient;
import unnamed.ComposeHostView;
import unnamed.PairingCertificateManager;
import unnamed.PairingSuccess;

/** Plays Android's part for the launcher and the tests: runs the looper, starts asked-for services, shows the screen. */
public final class Device {
    public final TortevexApp app = (TortevexApp) RuntimeEnvironment.getApplication();
    public final List<Service> services = new ArrayList<>();
    public ActivityController<MainActivity> activity;
    /** The services announced on mDNS (type, name, host, port), one per name; they stay announced to later discoveries. */
    private final Map<String, String[]> announced = new LinkedHashMap<>();
    private final Map<Object, Set<String>> told = new IdentityHashMap<>();
    private final Map<NsdServiceInfo, String[]> found = new IdentityHashMap<>();
    private final Set<Object> answered = java.util.Collections.newSetFromMap(new IdentityHashMap<>());

    public MainActivity open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return activity.get();
    }

    /** Closes the activity as Android does when it goes: its composition, and the effects the screen runs, end with it. */
    public void close() {
        if (activity != null) activity.pause().stop().destroy();
    }

    /** Runs posted work and starts the services the app asked for, until nothing is left to do. */
    public void settle() {
        for (int round = 0; round < 50; round++) {
            ShadowLooper.idleMainLooper();
            if (advertise()) continue;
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

    /**
     * Announces a service on mDNS as NsdManager reports it to the app's discoveries: found, then resolved to host:port. Like
     * a real mDNS responder, it stays announced: a discovery started later finds it too (see settle).
     */
    public void announce(String type, String name, String host, int port) throws UnknownHostException {
        ShadowNsdManager nsd = Shadow.extract(app.getSystemService(NsdManager.class));
        for (int i = 0; i < 250 && orEmpty(nsd.getDiscoveryListeners(type)).isEmpty(); i++) {
            settleFor(20); // the app starts its discoveries in the background
        }
        announced.remove(name);
        announced.put(name, new String[] {type, name, host, Integer.toString(port)});
        told.values().forEach(names -> names.remove(name));
        settle();
    }

    /**
     * Tells every discovery listener of the announced services it has not heard of yet, and answers every resolve the app has
     * asked for since; true if it told anything.
     */
    private boolean advertise() {
        ShadowNsdManager nsd = Shadow.extract(app.getSystemService(NsdManager.class));
        boolean toldAny = false;
        for (String[] service : new ArrayList<>(announced.values())) {
            for (NsdManager.DiscoveryListener listener : new ArrayList<>(orEmpty(nsd.getDiscoveryListeners(service[0])))) {
                if (!told.computeIfAbsent(listener, l -> new HashSet<>()).add(service[1])) continue;
                toldAny = true;
                NsdServiceInfo found = new NsdServiceInfo();
                found.setServiceName(service[1]);
                found.setServiceType(service[0]);
                this.found.put(found, service);
                listener.onServiceFound(found);
            }
        }
        for (Map.Entry<NsdServiceInfo, String[]> entry : new ArrayList<>(found.entrySet())) {
            String[] service = entry.getValue();
            if (announced.get(service[1]) != service) continue; // announced again since, on another port
            NsdServiceInfo resolved = new NsdServiceInfo();
            resolved.setServiceName(service[1]);
            resolved.setServiceType(service[0]);
            try {
                resolved.setHost(InetAddress.getByName(service[2]));
            } catch (UnknownHostException e) {
                throw new IllegalArgumentException(e);
            }
            resolved.setPort(Integer.parseInt(service[3]));
            for (NsdManager.ServiceInfoCallback callback : orEmpty(nsd.getServiceInfoCallbacks(entry.getKey()))) {
                if (answered.add(callback)) {
                    toldAny = true;
                    callback.onServiceUpdated(resolved);
                }
            }
            for (NsdManager.ResolveListener resolve : orEmpty(nsd.getResolveListeners(entry.getKey()))) {
                if (answered.add(resolve)) {
                    toldAny = true;
                    resolve.onServiceResolved(resolved);
                }
            }
        }
        return toldAny;
    }

    private static <T> List<T> orEmpty(List<T> list) {
        return list == null ? List.of() : list;
    }

    public void announce(String type, String name, int port) throws UnknownHostException {
        announce(type, name, "127.0.0.1", port);
    }

    /** Runs scheduled job [id] as JobScheduler would: starts its JobService and waits (up to 60 s) until the job finishes. */
    public boolean runJob(int id) throws ReflectiveOperationException {
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(id);
        if (job == null) throw new IllegalStateException("no job " + id + " is scheduled");
        JobService service = Robolectric.buildService(Class.forName(job.getService().getClassName()).asSubclass(JobService.class)).create().get();
        // JobParameters has no public constructor: the system's one, with the job id and nothing else.
        Constructor<?> make = JobParameters.class.getDeclaredConstructors()[0];
        for (Constructor<?> c : JobParameters.class.getDeclaredConstructors()) {
            if (c.getParameterCount() > make.getParameterCount()) make = c;
        }
        Object[] args = new Object[make.getParameterCount()];
        boolean idSet = false;
        for (int i = 0; i < args.length; i++) {
            Class<?> type = make.getParameterTypes()[i];
            if (type == int.class) {
                args[i] = idSet ? 0 : id;
                idSet = true;
            } else if (type == boolean.class) {
                args[i] = false;
            }
        }
        make.setAccessible(true);
        boolean async = service.onStartJob((JobParameters) make.newInstance(args));
        long end = System.currentTimeMillis() + 60_000;
        while (async && !shadowOf(service).getIsJobFinished() && System.currentTimeMillis() < end) {
            settleFor(20);
        }
        settle();
        return !async || shadowOf(service).getIsJobFinished();
    }

    /** Puts the phone on Wi-Fi as Android reports it: the active network has the Wi-Fi transport. */
    public void onWifi() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
    }

    /** Writes a Settings.Global value as a person flipping a switch in Settings would; observers are told. */
    public void setGlobal(String name, String value) {
        Settings.Global.putString(app.getContentResolver(), name, value);
        settle();
    }

    /** Pairs the app's adb key with the pairing stand-in, as typing its code into the pairing notification does. */
    public void pairWith(AdbdPairingService pairing) throws Exception {
        AdbPairClient client = new AdbPairClient();
        client.host = "127.0.0.1";
        client.port = pairing.port();
        client.connection = PairingCertificateManager.loadOrCreateAdbKey(new File(app.getFilesDir(), "adbkey.pk8"), new SecureRandom());
        try (Socket socket = new Socket()) {
            if (!(client.pair(socket, pairing.code()) instanceof PairingSuccess)) throw new AssertionError("pairing failed");
        }
        app.getStore().setPaired(true);
    }

    /** Taps a notification's action button (one without a reply field), as the system does. */
    public void tapAction(int id, String actionTitle) throws PendingIntent.CanceledException {
        for (Notification.Action a : notification(id).getNotification().actions) {
            if (a.title.toString().equals(actionTitle)) a.actionIntent.send();
        }
        settle();
    }

    /** Types text into a notification action's reply field and sends it, as the system does. */
    public void reply(int id, String actionTitle, String text) throws PendingIntent.CanceledException {
        StatusBarNotification posted = notification(id);
        if (posted == null) throw new IllegalStateException("no notification " + id);
        Notification.Action action = null;
        for (Notification.Action a : posted.getNotification().actions == null ? new Notification.Action[0] : posted.getNotification().actions) {
            if (a.title.toString().equals(actionTitle)) action = a;
        }
        if (action == null) throw new IllegalStateException("notification " + id + " has no action " + actionTitle);
        Intent typed = new Intent();
        Bundle results = new Bundle();
        for (RemoteInput input : action.getRemoteInputs()) results.putCharSequence(input.getResultKey(), text);
        RemoteInput.addResultsToIntent(action.getRemoteInputs(), typed, results);
        action.actionIntent.send(app, 0, typed);
        settle();
    }
}
