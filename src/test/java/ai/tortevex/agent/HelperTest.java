/*
 * Each test starts a pairing service and an adbd connect service whose shell sends `prove` calls
 * to a canned reply when foreignAdbd is set and every other command to ShellCommands, with
 * HelperLauncher chained in to catch the helper start command. The test then announces adbd on
 * mDNS, pairs, and taps Start through pairAndStart. Device runs the main looper and the services
 * the app starts, and waitFor keeps background work running until a condition holds. The tests
 * check setup, pausing and resuming from status notification 4, and how the link handles a wrong
 * token and a dead helper.
 */
package ai.tortevex.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.job.JobScheduler;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.serialization.json.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stand.adbd.AdbdConnectService;
import stand.adbd.AdbdPairingService;
import stand.helper.HelperDevice;
import unnamed.HelperHolder;
import unnamed.HelperLink;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSSLSockets.class)
public class HelperTest {
    private final Device device = new Device();
    private final TortevexApp app = device.app;
    private AdbdPairingService pairing;
    private AdbdConnectService adbd;
    private HelperLauncher helpers;
    /** When set, this adbd's shell answers `prove` without reaching the phone's provider (another phone's adbd). */
    private volatile boolean foreignAdbd;

    @Before
    public void startHosts() throws Exception {
        pairing = new AdbdPairingService().start();
        ShellCommands shell = new ShellCommands(app);
        helpers = HelperLauncher.install(shell);
        // The lambda reads foreignAdbd on every command, so a test that sets the flag before
        // pairAndStart changes how `prove` is answered.
        adbd = new AdbdConnectService(pairing, command ->
            foreignAdbd && command.contains("--method prove") ? new AdbdConnectService.Output(0, "Result: null\n", "") : shell.run(command)).start();
        // announce first waits for the app to register a discovery listener for this type, and the
        // service stays announced, so a discovery started later also finds it.
        device.announce("_adb-tls-connect._tcp", "adb-tortevex", adbd.port());
    }

    @After
    public void stopHosts() throws Exception {
        adbd.close();
        pairing.close();
    }

    /** Pairs the app's adb key with the pairing stand-in, then taps Start (requestSetupService). */
    private void pairAndStart() throws Exception {
        device.pairWith(pairing);
        assertTrue(app.requestSetupService(true));
        // The wait ends once Device has started at least one service and the setup-in-progress
        // flag is false again, which holds for the foreign-adbd case too.
        waitFor(() -> !device.services.isEmpty() && !app.getSetupInProgress().getValue());
    }

    private void waitFor(BooleanSupplier done) {
        // The loop runs at most 1000 rounds of settleFor(20), about 20 s, and then returns without
        // failing, so the assertions that follow report a timeout.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            device.settleFor(20);
        }
        device.settle();
    }

    private void tap(String title) throws Exception {
        // Every action whose title matches is fired, and a title that matches nothing fires
        // nothing. If notification 4 is absent, this throws a NullPointerException.
        for (Notification.Action action : device.notification(4).getNotification().actions) {
            if (action.title.toString().equals(title)) action.actionIntent.send();
        }
        device.settle();
    }

    private String statusTitle() {
        return String.valueOf(device.notification(4).getNotification().extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private boolean helperAnswers() throws InterruptedException {
        HelperHolder controller = app.getController();
        // runBlocking holds the test thread until awaitHelper completes, and its boolean becomes
        // the result.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> controller.awaitHelper(c));
    }

    @Test
    public void startAfterPairingBringsTheHelperUp() throws Exception {
        pairAndStart();
        HelperDevice helper = helpers.last();
        assertNotNull("the helper start command did not run", helper);
        assertTrue(helper.awaitLinked(5_000));
        assertTrue(app.getStore().getSetupComplete());
        assertNotNull(app.getSystemService(JobScheduler.class).getPendingJob(9));
        assertNotNull(app.getController().link);
        JsonObject status = app.getController().helperStatus;
        // The status values are JSON elements, so String.valueOf gives their JSON text: a boolean
        // comes out as true, and a string keeps its quotes, as the next line expects.
        assertEquals("true", String.valueOf(status.get("ok")));
        assertEquals("\"" + app.getApplicationInfo().sourceDir + "\"", String.valueOf(status.get("app_path")));
        // The token went to the helper once; the record keeps it for the link server.
        assertNull(app.settings.pending);
        // 64 lowercase hex digits, which is 32 bytes written in hex.
        assertTrue(app.getStore().getHelperLink().token.matches("[0-9a-f]{64}"));
        assertEquals("Tortevex is running", statusTitle());
        assertTrue(helperAnswers());
    }

    @Test
    public void pauseAndResumeFromTheStatusNotificationReachTheHelper() throws Exception {
        pairAndStart();
        HelperDevice helper = helpers.last();

        tap("Pause");
        waitFor(() -> helper.paused && statusTitle().equals("Tortevex is paused"));
        assertTrue(helper.paused);
        assertTrue(app.getStore().isPaused());
        assertEquals("Resume", device.notification(4).getNotification().actions[0].title.toString());

        tap("Resume");
        waitFor(() -> !helper.paused && statusTitle().equals("Tortevex is running"));
        assertFalse(helper.paused);
        assertFalse(app.getStore().isPaused());
        // These are the last three commands the helper received, in the order they arrived.
        assertEquals(Arrays.asList("status", "pause", "resume"), helper.commands.subList(helper.commands.size() - 3, helper.commands.size()));
    }

    @Test
    public void foreignAdbdDoesNotStartTheHelper() throws Exception {
        foreignAdbd = true;
        pairAndStart();
        assertNull(helpers.last());
        assertFalse(app.getStore().getSetupComplete());
        assertNull(app.getController().link);
        // When `prove` is answered with a null result, none of the helper, the setup flag, the
        // link or any result appears.
        assertTrue(app.settings.results.isEmpty());
    }

    @Test
    public void linkRefusesAWrongMacAndFailsWhenTheHelperDies() throws Exception {
        pairAndStart();
        HelperLink record = app.getStore().getHelperLink();
        char[] zeros = new char[64];
        Arrays.fill(zeros, '0');
        // A second helper with no apk path presents 64 zeros as its token on the record's port and
        // must be refused. Afterwards, helperAnswers shows the real link survived that attempt.
        assertFalse("a helper without the token was let in", new HelperDevice(null).connect(new String(zeros), record.port));
        assertTrue(helperAnswers());

        // Only the newest helper is killed.
        helpers.last().kill();
        // The link is dropped first and the status notification taken down right after, on a background thread.
        waitFor(() -> app.getController().link == null && device.notification(4) == null);
        assertNull(app.getController().link);
        assertFalse(helperAnswers());
        assertNull(device.notification(4));
    }
}
