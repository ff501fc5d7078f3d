package ai.tortevex.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.tortevex.agent.link.LinkService;
import android.app.Notification;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import java.io.File;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stand.adbd.AdbdConnectService;
import stand.adbd.AdbdPairingService;
import stand.backend.BackendServer;
import stand.helper.HelperDevice;
import stand.keystore.AndroidKeyStoreProvider;
import unnamed.AgentCore;
import unnamed.LinkCodeSubmit;
import unnamed.ResultUtils;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSSLSockets.class)
public class UnlinkTest {
    private final Device device = new Device();
    private final TortevexApp app = device.app;
    private final ContentResolver settings = app.getContentResolver();
    private final SharedPreferences prefs = app.getSharedPreferences("tortevex", 0);
    private AdbdPairingService pairing;
    private AdbdConnectService adbd;
    private HelperLauncher helpers;
    private BackendServer backend;

    @Before
    public void startHosts() throws Exception {
        AndroidKeyStoreProvider.install();
        backend = new BackendServer();
        prefs.edit().putString(AgentCore.BACKEND_URL_KEY, backend.url()).commit();
        AgentCore.instance = null;
        // The connect service is built with this pairing service and accepts only its paired keys
        // in TLS, so pairing starts first.
        pairing = new AdbdPairingService().start();
        ShellCommands shell = new ShellCommands(app);
        // The same ShellCommands instance runs both the helper launcher's and the connect
        // service's shell commands.
        helpers = HelperLauncher.install(shell);
        adbd = new AdbdConnectService(pairing, shell).start();
        // Announcing the connect port under the adb TLS service type is how the app can find it.
        device.announce("_adb-tls-connect._tcp", "adb-tortevex", adbd.port());
        // As the person left them: Wireless debugging on, a 1-day adb authorization timeout.
        Settings.Global.putString(settings, "adb_wifi_enabled", "1");
        Settings.Global.putString(settings, "adb_allowed_connection_time", "86400000");
    }

    @After
    public void stopHosts() throws Exception {
        device.close();
        if (AgentCore.instance != null) AgentCore.instance.stop();
        adbd.close();
        pairing.close();
        backend.close();
    }

    private void await(String what, BooleanSupplier done) {
        // Twice the other test's limit with finer 50 ms steps, since set-up and unlink go through
        // pairing, TLS and the helper.
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            device.settleFor(50);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T run(Function1<Continuation<? super T>, Object> call) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> call.invoke((Continuation<? super T>) cont));
    }

    /** Pairs, agrees and starts the helper (as HelperTest), then links the account with a code (as AccountTest). */
    private HelperDevice setUpAndLink() throws Exception {
        device.pairWith(pairing);
        app.getStore().setConsented(true);
        assertTrue(app.requestSetupService(true));
        // The helper counts as started once the launcher has one, the controller holds a link and
        // set-up is no longer in progress.
        await("the helper starts", () -> helpers.last() != null && app.getController().link != null && !app.getSetupInProgress().getValue());
        // Once the helper runs, the adb authorization timeout reads "0" instead of the one day set
        // before the test.
        assertEquals("Tortevex switches the adb authorization timeout off", "0", Settings.Global.getString(settings, "adb_allowed_connection_time"));

        AgentCore core = AgentCore.get(app);
        String code = backend.issueCode();
        // The callbacks are no-ops and the three mutable states are seeded with true, null and the
        // code itself.
        LinkCodeSubmit submit = new LinkCodeSubmit(core.linking, code, null, outcome -> {}, () -> kotlin.Unit.INSTANCE,
            ResultUtils.mutableStateOf(true), ResultUtils.mutableStateOf(null), ResultUtils.mutableStateOf(code));
        // Blocks until the submit finishes, so sign-in can be asserted at once.
        run(cont -> submit.invoke(cont));
        assertTrue(core.isSignedIn());
        device.settle();
        return helpers.last();
    }

    private boolean unlinkedBy(String who) {
        // Requires both the recorded reason and a finished unlink, so a run that has only begun
        // does not count.
        return who.equals(prefs.getString("unlinked_by", null)) && !app.getUnlink().unlinkingState.getValue();
    }

    @Test
    public void unlinkOnTheStatusScreenRunsEveryStage() throws Exception {
        HelperDevice helper = setUpAndLink();
        File token = new File(app.getFilesDir(), "device-token");
        assertTrue(token.exists());
        // The person keeps the phone awake on USB (2); Tortevex adds AC (1) and wireless (4).
        Settings.Global.putInt(settings, "stay_on_while_plugged_in", 2);
        AgentCore.get(app).stayAwake.invoke(true);
        // 2 | 1 | 4 = 7.
        assertEquals(7, Settings.Global.getInt(settings, "stay_on_while_plugged_in"));

        device.open();
        assertTrue(device.screen(), device.screen().contains("button: [Unlink]"));
        device.host().click("Unlink");
        await("the unlink ends", () -> unlinkedBy("person"));
        // Waiting for the helper's connection to close makes its command list final before the
        // last entry is checked.
        helper.closed.await();

        assertEquals("shutdown", helper.commands.get(helper.commands.size() - 1));
        assertEquals("the helper gave the timeout back", "86400000", Settings.Global.getString(settings, "adb_allowed_connection_time"));
        assertEquals("0", Settings.Global.getString(settings, "adb_wifi_enabled"));
        assertFalse(prefs.getBoolean("unlink_left_wd_on", true));
        // 7 with Tortevex's added 1 and 4 cleared leaves 2.
        assertEquals("only the person's bit stays", 2, Settings.Global.getInt(settings, "stay_on_while_plugged_in"));
        assertTrue("the service was told", backend.requests().contains("DELETE /device"));
        assertFalse(token.exists());
        // The device token must be gone from both the file and the keystore.
        assertFalse(AndroidKeyStoreProvider.hasKey("tortevex-device-token"));
        assertFalse(new File(app.getFilesDir(), "helper-link.json").exists());
        assertFalse(new File(app.getFilesDir(), "adbkey.pk8").exists());
        assertFalse(prefs.contains("consented") || prefs.contains("paired") || prefs.contains("setup_complete"));
        assertNull(prefs.getString("unlinking", null));
        assertStopped(LinkService.class);
        // Notification 12 is the leftovers notice; it is absent because the helper restored every
        // setting.
        assertNull("nothing was left, so no leftovers notice", device.notification(12));

        device.settle();
        String screen = device.screen();
        assertTrue(screen, screen.contains("This phone is unlinked from Tortevex."));
        assertFalse(screen, screen.contains("button: [Unlink]"));
    }

    private void assertStopped(Class<?> service) {
        // Drains Robolectric's stopped-service queue up to the first match, so entries read here
        // are consumed for later checks.
        for (Intent stopped = shadowOf(app).getNextStoppedService(); stopped != null; stopped = shadowOf(app).getNextStoppedService()) {
            if (stopped.getComponent().getClassName().equals(service.getName())) return;
        }
        throw new AssertionError(service.getSimpleName() + " was not stopped");
    }

    @Test
    public void aRevokedTokenUnlinksWithReasonServerAndSaysWhatAGoneHelperLeft() throws Exception {
        HelperDevice helper = setUpAndLink();
        // Killing the helper means the unlink must run without it.
        helper.kill();
        await("the link is lost", () -> app.getController().link == null);

        // A nonzero last success shows at least one poll with the device token went through before
        // it is revoked.
        await("the first poll", () -> AgentCore.get(app).actionQueue.getLastSuccess() != 0);
        // After every token is revoked, the next poll is refused, which starts an unlink recorded
        // as "server".
        backend.revokeAll();
        // Within 20 s of a clean poll the list is fetched again only when stale, as after a sent task.
        AgentCore.get(app).actionQueue.setDirty(true);
        AgentCore.get(app).actionQueue.wake();
        await("the unlink ends", () -> unlinkedBy("server"));

        // No DELETE is sent when the service itself ended the link.
        assertFalse(backend.requests().contains("DELETE /device"));
        assertFalse(new File(app.getFilesDir(), "device-token").exists());
        // Without the helper the app gives the settings back itself, but keeps its settings permission.
        assertEquals("86400000", Settings.Global.getString(settings, "adb_allowed_connection_time"));
        assertEquals("0", Settings.Global.getString(settings, "adb_wifi_enabled"));
        // The leftover is the secure-settings permission, which the app cannot give up itself;
        // notification 12 says so.
        assertEquals("write_secure_settings", prefs.getString("unlink_leftovers", null));
        Notification leftovers = device.notification(12).getNotification();
        assertTrue(String.valueOf(leftovers.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("Tortevex can still change system settings"));

        device.open();
        String screen = device.screen();
        assertTrue(screen, screen.contains("This phone was unlinked from Tortevex's side."));
        assertTrue(screen, screen.contains("Tortevex can still change system settings until you uninstall it."));
    }

    @Test
    public void anUnlinkInterruptedAfterTheReleaseResumesThereAtTheNextStart() throws Exception {
        HelperDevice helper = setUpAndLink();
        helper.kill();
        await("the link is lost", () -> app.getController().link == null);
        File token = new File(app.getFilesDir(), "device-token");
        // As a process that died after the release stage leaves it: the settings are given back.
        Settings.Global.putString(settings, "adb_allowed_connection_time", "86400000");
        // An unlink by "person" marked past its release stage, in the preferences read at start.
        prefs.edit().putString("unlinking", "person").putBoolean("unlink_released", true).commit();
        // Clearing the singleton and calling onCreate stands for a fresh process start.
        AgentCore.instance = null;

        app.onCreate();
        // Either state passes, because the resumed unlink may already have finished by the time
        // this is checked.
        assertTrue("the resumed unlink shows as running at once", app.getUnlink().unlinkingState.getValue() || unlinkedBy("person"));
        await("the unlink ends", () -> unlinkedBy("person"));

        assertFalse(new File(app.getFilesDir(), "helper-link.json").exists());
        assertEquals("0", Settings.Global.getString(settings, "adb_wifi_enabled"));
        assertFalse(prefs.getBoolean("unlink_released", true));
        assertNull(prefs.getString("unlinking", null));
        // The device token surviving shows the resumed unlink began after the release stage,
        // skipping the earlier ones.
        assertTrue("stages before the release do not run again", token.exists());
        assertFalse(backend.requests().contains("DELETE /device"));
    }

    @Test
    public void stayAwakeTakesBackExactlyTheBitsItAdded() throws Exception {
        AgentCore core = AgentCore.get(app);
        Settings.Global.putInt(settings, "stay_on_while_plugged_in", 4);
        core.stayAwake.invoke(true);
        // 4 | 1 | 2 = 7, and the store records the added bits 1 | 2 = 3.
        assertEquals(7, Settings.Global.getInt(settings, "stay_on_while_plugged_in"));
        assertEquals(Integer.valueOf(3), app.getStore().getStayAwakeAdded());
        core.stayAwake.invoke(true);
        assertEquals("asking again adds nothing", Integer.valueOf(3), app.getStore().getStayAwakeAdded());

        // The person switches AC (1) off meanwhile; only USB (2), Tortevex's, goes.
        Settings.Global.putInt(settings, "stay_on_while_plugged_in", 6);
        core.stayAwake.invoke(false);
        // Only the recorded added bits are cleared: 6 & ~3 = 4, so the person's 4 stays and the
        // store forgets the added bits.
        assertEquals(4, Settings.Global.getInt(settings, "stay_on_while_plugged_in"));
        assertNull(app.getStore().getStayAwakeAdded());
        // With nothing recorded, a second release leaves the value at 4.
        core.stayAwake.invoke(false);
        assertEquals(4, Settings.Global.getInt(settings, "stay_on_while_plugged_in"));
    }
}
