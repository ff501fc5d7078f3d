/*
 * Robolectric tests for bringing the app's helper back after it dies. Each test starts a backend
 * server, a pairing service and a connect service whose shell is ShellCommands with HelperLauncher
 * installed, and announces the connect port. helperRanOnceThenDied then pairs, starts setup, waits
 * for the helper link and kills the helper. Recovery is driven by JobScheduler job 9, by a change
 * to the adb_wifi_enabled global setting, or directly through recover() with a trigger. Assertions
 * read the helper starts, the adb_wifi_enabled setting, the tortevex-recovery preferences and
 * notifications 4 and 7.
 */
package ai.tortevex.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import stand.adbd.AdbdConnectService;
import stand.adbd.AdbdPairingService;
import stand.backend.BackendServer;
import stand.keystore.AndroidKeyStoreProvider;
import unnamed.AgentCore;
import unnamed.RecoveryResult;
import unnamed.RecoveryTrigger;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSSLSockets.class)
public class RecoveryTest {
    private static final String WRITE_SECURE_SETTINGS = "android.permission.WRITE_SECURE_SETTINGS";

    private final Device device = new Device();
    private final TortevexApp app = device.app;
    private AdbdPairingService pairing;
    private AdbdConnectService adbd;
    private ShellCommands shell;
    private HelperLauncher helpers;
    private BackendServer backend;

    @Before
    public void startHosts() throws Exception {
        // AgentCore keeps a static instance; it is cleared so this test does not reuse a core left
        // by an earlier test in the same JVM.
        AgentCore.instance = null;
        AndroidKeyStoreProvider.install();
        backend = new BackendServer();
        // commit() writes the backend URL synchronously, so it is stored before the app is
        // started.
        app.getSharedPreferences("tortevex", 0).edit().putString(AgentCore.BACKEND_URL_KEY, backend.url()).commit();
        device.onWifi();
        pairing = new AdbdPairingService().start();
        shell = new ShellCommands(app);
        // ShellCommands handles content, pm and settings itself and passes every other command to
        // its others field. It is built before the connect service, which runs its commands
        // through it.
        helpers = HelperLauncher.install(shell);
        adbd = new AdbdConnectService(pairing, shell).start();
        // The same instance name is announced again on a new port in
        // aKeyAdbdNoLongerAcceptsAsksToPairAgain.
        device.announce("_adb-tls-connect._tcp", "adb-tortevex", adbd.port());
    }

    @After
    public void stopHosts() throws Exception {
        // Stops the device first, then the services in the reverse of their start order.
        device.close();
        adbd.close();
        pairing.close();
        backend.close();
    }

    /** Pairs, taps Start and waits until the helper is linked; then the helper is killed. */
    private void helperRanOnceThenDied() throws Exception {
        device.pairWith(pairing);
        app.getStore().setConsented(true);
        // Setup is only accepted after pairing with this pairing service and recording consent.
        assertTrue(app.requestSetupService(true));
        // Waits for three things: a started helper, a controller link, and setup no longer in
        // progress.
        waitFor(() -> helpers.last() != null && app.getController().link != null && !app.getSetupInProgress().getValue());
        assertTrue(app.getStore().isLinked());
        helpers.last().kill();
        // The kill must clear the controller's link before any recovery is tried.
        waitFor(() -> app.getController().link == null);
        assertNull(app.getController().link);
    }

    private void waitFor(BooleanSupplier done) {
        // Waits up to 1000 rounds of 20 ms (about 20 s of device time). It never fails on timeout,
        // so each caller asserts its own condition afterwards.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            device.settleFor(20);
        }
        device.settle();
    }

    private RecoveryResult recover(RecoveryTrigger trigger) throws InterruptedException {
        // recover is a suspend function: runBlocking runs it on the test thread and passes the
        // continuation c as its last argument. The returned Object is cast to RecoveryResult.
        return (RecoveryResult) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> app.getRecovery().recover(trigger, c));
    }

    private String wirelessDebugging() {
        return Settings.Global.getString(app.getContentResolver(), "adb_wifi_enabled");
    }

    private static String title(StatusBarNotification n) {
        return String.valueOf(n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static String text(StatusBarNotification n) {
        return String.valueOf(n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private static String action(StatusBarNotification n) {
        // Reads the first action only; a notification without actions fails the test here.
        return n.getNotification().actions[0].title.toString();
    }

    @Test
    public void job9BringsTheHelperBackSwitchingWirelessDebuggingOnAndOff() throws Exception {
        helperRanOnceThenDied();
        // The helper's death leaves job 9 pending with JobScheduler.
        assertNotNull(app.getSystemService(android.app.job.JobScheduler.class).getPendingJob(9));

        assertTrue("job 9 did not finish", device.runJob(9));

        // The first start comes from setup and the second from job 9.
        assertEquals(2, helpers.started.size());
        assertTrue(helpers.last().awaitLinked(5_000));
        assertNotNull(app.getController().link);
        // Switched on for the reconnect (and counted against the limits), then off again.
        assertEquals("0", wirelessDebugging());
        // String.matches checks the whole value, so exactly one entry of two colon-joined numbers
        // was recorded for the switch-on.
        assertTrue(app.getSharedPreferences("tortevex-recovery", 0).getString("switch_ons", "").matches("\\d+:\\d+"));
        assertFalse(app.getStore().getAdbSessionOpen());
        assertNull(device.notification(7));
        // A default of -1 would show the key is absent; 0 means failures was written back as zero
        // after the successful reconnect.
        assertEquals(0, app.getSharedPreferences("tortevex-recovery", 0).getInt("failures", -1));
    }

    @Test
    public void withoutThePermissionItNeedsYouUntilWirelessDebuggingIsSwitchedOn() throws Exception {
        helperRanOnceThenDied();
        // With WRITE_SECURE_SETTINGS denied, job 9 cannot switch Wireless debugging on. It posts
        // notification 7 on the needs_you channel instead of starting a second helper.
        shadowOf(app).denyPermissions(WRITE_SECURE_SETTINGS);

        assertTrue(device.runJob(9));

        StatusBarNotification needsYou = device.notification(7);
        assertNotNull("no needs-you notification", needsYou);
        assertEquals("needs_you", needsYou.getNotification().getChannelId());
        assertEquals("Tortevex needs Wireless debugging on this Wi-Fi", title(needsYou));
        assertTrue(text(needsYou).startsWith("Android did not let Tortevex turn on Wireless debugging on this Wi-Fi"));
        assertEquals("Open Wireless debugging", action(needsYou));
        assertEquals(1, helpers.started.size());
        // Linked to an account, the phone shows its status screen.
        device.open();
        // Linking with a code issued by the backend makes the app show its status screen. That
        // screen must repeat the needs-you title and action.
        device.host().type("Link code", backend.issueCode());
        device.host().click("Link this phone");
        waitFor(() -> AgentCore.get(app).isSignedIn() && device.screen().contains("Tortevex needs Wireless debugging on this Wi-Fi"));
        String screen = device.screen();
        assertTrue(screen, screen.contains("Tortevex needs Wireless debugging on this Wi-Fi"));
        assertTrue(screen, screen.contains("Open Wireless debugging"));
        // On top, the one-paragraph status.
        waitFor(() -> device.screen().contains("text: Tortevex's helper is not running."));
        assertTrue(device.screen(), device.screen().contains("text: Tortevex's helper is not running."));

        // The person switches it on in Settings: recovery runs (SWITCHED_ON), the helper is back with its status notification.
        device.setGlobal("adb_wifi_enabled", "1");
        // Changing the global setting alone triggers recovery. The test waits for three things: a
        // second helper start, notification 7 removed, and status notification 4 posted.
        waitFor(() -> helpers.started.size() == 2 && device.notification(7) == null && device.notification(4) != null);
        assertTrue(helpers.last().awaitLinked(5_000));
        assertNull(device.notification(7));
        assertEquals("Tortevex is running", title(device.notification(4)));
        device.settle();
        assertFalse(device.screen(), device.screen().contains("Tortevex needs Wireless debugging"));

        // Switched off and on again while the helper runs: it is not needed, so recovery switches it off.
        device.setGlobal("adb_wifi_enabled", "0");
        // Switched off and straight back on while the helper is linked, so recovery sets it back
        // to 0 without starting a third helper.
        device.setGlobal("adb_wifi_enabled", "1");
        waitFor(() -> "0".equals(wirelessDebugging()));
        assertEquals("0", wirelessDebugging());
        assertEquals(2, helpers.started.size());
    }

    @Test
    public void aKeyAdbdNoLongerAcceptsAsksToPairAgain() throws Exception {
        helperRanOnceThenDied();
        // adbd forgot the pairing: it answers on a new port and knows no key.
        AdbdPairingService forgot = new AdbdPairingService().start();
        AdbdConnectService fresh = new AdbdConnectService(forgot, shell).start();
        try {
            device.announce("_adb-tls-connect._tcp", "adb-tortevex", fresh.port());
            assertTrue(device.runJob(9));
        } finally {
            fresh.close();
            forgot.close();
        }
        StatusBarNotification needsYou = device.notification(7);
        assertNotNull(needsYou);
        assertEquals("Pair again", title(needsYou));
        assertTrue(text(needsYou).startsWith("Android no longer accepts Tortevex's pairing with this phone"));
        assertEquals("Pair again", action(needsYou));
        // A pairing refusal leaves failures at 0, so the next check owes no wait.
        assertEquals(1, helpers.started.size());
        // A pairing answer is not a failure: no wait is owed.
        assertEquals(0, app.getSharedPreferences("tortevex-recovery", 0).getInt("failures", -1));
    }

    @Test
    public void failuresMakeTheNextCheckWaitAndSwitchOnsAreLimited() throws Exception {
        helperRanOnceThenDied();
        // With the connect service closed, each CHECK that tries again ends in NetworkNotAllowed.
        adbd.close();

        assertTrue(recover(RecoveryTrigger.CHECK) instanceof RecoveryResult.NetworkNotAllowed);
        // The wait doubles after each failure: 30 s before attempt 2, then 60, 120, 240 and 480 s
        // before attempt 6. This leaves wait at 960 s after the loop.
        long wait = 30_000;
        for (int attempt = 2; attempt <= 6; attempt++) {
            RecoveryResult early = recover(RecoveryTrigger.CHECK);
            assertTrue(early instanceof RecoveryResult.WaitingBeforeRetry);
            // retryAt is in elapsedRealtime milliseconds, so an immediate second CHECK must report
            // exactly the full wait still to go.
            assertEquals(wait, ((RecoveryResult.WaitingBeforeRetry) early).getRetryAt() - android.os.SystemClock.elapsedRealtime());
            // Moving the clock by the whole wait lets the next CHECK try again, fail and double
            // the wait.
            ShadowSystemClock.advanceBy(Duration.ofMillis(wait));
            assertTrue(recover(RecoveryTrigger.CHECK) instanceof RecoveryResult.NetworkNotAllowed);
            wait *= 2;
        }
        // Six attempts so far, yet no needs-you notification has been posted.
        assertNull(device.notification(7));
        // Six switch-ons within the hour: the periodic check stops and says so.
        ShadowSystemClock.advanceBy(Duration.ofMillis(wait));
        // After the 960 s wait, about 31.5 minutes have passed since the first attempt. This
        // seventh CHECK finds six switch-ons within the hour and posts notification 7 instead of
        // trying.
        recover(RecoveryTrigger.CHECK);
        assertEquals("Tortevex is waiting before it starts again", title(device.notification(7)));
        // A tap is not held to the wait or the limits.
        assertTrue(recover(RecoveryTrigger.TAP) instanceof RecoveryResult.NetworkNotAllowed);
    }
}
