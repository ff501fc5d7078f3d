package ai.tortevex.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.tortevex.agent.link.LinkService;
import android.app.Notification;
import android.content.Intent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stand.backend.BackendServer;
import stand.keystore.AndroidKeyStoreProvider;
import unnamed.AgentCore;
import unnamed.LinkCodeSubmit;
import unnamed.LinkResult;
import unnamed.ResultUtils;
import unnamed.StateHolder;
import unnamed.StatusItem;
import unnamed.StatusKind;
import unnamed.SwitchKind;
import unnamed.SyncError;
import unnamed.SyncSuccess;
import unnamed.TaskInbox;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private BackendServer backend;
    private Device device;
    private AgentCore core;

    @Before
    public void start() throws Exception {
        AndroidKeyStoreProvider.install();
        backend = new BackendServer();
        device = new Device();
        device.app.getSharedPreferences("tortevex", 0).edit().putString(AgentCore.BACKEND_URL_KEY, backend.url()).commit();
        AgentCore.instance = null;
        core = AgentCore.get(device.app);
    }

    @After
    public void stop() throws Exception {
        device.close();
        core.stop();
        backend.close();
    }

    @SuppressWarnings("unchecked")
    private static <T> T run(Function1<Continuation<? super T>, Object> call) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> call.invoke((Continuation<? super T>) cont));
    }

    private void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            device.settleFor(100);
        }
    }

    /** Links with a fresh code and starts the link service, as the LINK step's button does. */
    private void link() throws Exception {
        String code = backend.issueCode();
        StateHolder error = ResultUtils.mutableStateOf("old error");
        StateHolder field = ResultUtils.mutableStateOf(code);
        boolean[] linked = {false};
        LinkCodeSubmit submit = new LinkCodeSubmit(core.linking, code, null, outcome -> {}, () -> {
            linked[0] = true;
            return kotlin.Unit.INSTANCE;
        }, ResultUtils.mutableStateOf(true), error, field);
        run(cont -> submit.invoke(cont));
        assertNull(error.getValue());
        assertEquals("", field.getValue());
        assertTrue(linked[0]);
        device.settle();
    }

    private String send(String goal) throws Exception {
        Object result = run(cont -> core.actionQueue.runSync(goal, cont));
        assertTrue(String.valueOf(result), result instanceof SyncSuccess);
        List<BackendServer.Task> tasks = backend.tasks();
        return tasks.get(tasks.size() - 1).id;
    }

    private StatusItem listed(String id) {
        List<StatusItem> tasks = core.actionQueue.getState().getValue().tasks;
        if (tasks == null) return null;
        for (StatusItem item : tasks) if (item.id.equals(id)) return item;
        return null;
    }

    @Test
    public void aCodeTheServiceIssuedLinksThePhoneAndItsTasksAreListed() throws Exception {
        link();
        File tokenFile = new File(device.app.getFilesDir(), "device-token");
        String token = core.enrolment.tokenStore.value;
        assertNotNull(token);
        String onDisk = new String(Files.readAllBytes(tokenFile.toPath()), StandardCharsets.ISO_8859_1);
        assertFalse("the token is kept encrypted", onDisk.contains(token));
        assertTrue(AndroidKeyStoreProvider.hasKey("tortevex-device-token"));
        assertTrue(device.services.stream().anyMatch(s -> s instanceof LinkService));
        AgentCore.instance = null;
        assertEquals("a new process reads the token back", token, AgentCore.get(device.app).enrolment.tokenStore.value);
        AgentCore.instance = core;

        String id = send("Book a table for two at eight");
        await("the sent task is listed", () -> listed(id) != null);
        assertEquals("Book a table for two at eight", listed(id).text);
        assertTrue(backend.requests().contains("GET /tasks"));
    }

    @Test
    public void aTaskThatNeedsYouPostsNotification10WhichOpensIt() throws Exception {
        link();
        String id = send("Pay the electricity bill");
        backend.move(id, "running", "Opening the bank app");
        await("the task runs", () -> listed(id) != null && core.actionQueue.getState().getValue().current != null
            && core.actionQueue.getState().getValue().current.item.status == StatusKind.RUNNING);
        backend.move(id, "needs_you", "Which account should pay?");
        await("notification 10", () -> device.notification(10) != null);
        Notification note = device.notification(10).getNotification();
        assertEquals(id, note.extras.getString("ai.tortevex.agent.extra.TASK"));
        assertEquals("needs_you", note.extras.getString("ai.tortevex.agent.extra.TASK_STATUS"));

        Intent open = shadowOf(note.contentIntent).getSavedIntent();
        device.activity = Robolectric.buildActivity(MainActivity.class, open).setup();
        assertEquals(id, TaskInbox.instance.getRequestedTask().getValue());
        await("the opened task's details", () -> core.actionQueue.getState().getValue().detail != null);
        assertEquals(id, core.actionQueue.getState().getValue().detail.item.id);
        assertEquals("Which account should pay?", core.actionQueue.getState().getValue().detail.error.text);

        backend.move(id, "done", "Paid from the current account");
        await("the needs-you notice goes when the task is done", () -> {
            android.service.notification.StatusBarNotification shown = device.notification(10);
            return shown != null && "done".equals(shown.getNotification().extras.getString("ai.tortevex.agent.extra.TASK_STATUS"));
        });
    }

    @Test
    public void stoppingATaskPausesSendsTheCancelAndEndsStopped() throws Exception {
        link();
        String id = send("Order new printer ink");
        backend.move(id, "running", "Looking for the ink");
        run(cont -> core.cancels.registerTask(id, cont));
        assertTrue("Tortevex pauses itself while it stops the task", device.app.getStore().isPaused());
        await("the stop asked for", () -> backend.task(id).cancelRequested);
        device.settleFor(500);
        assertTrue("it stays paused until the task has ended", device.app.getStore().isPaused());
        backend.move(id, "cancelled", "Stopped");
        await("the stop goes through", () -> device.app.getStore().getStopTasks() == null);
        assertTrue(backend.requests().contains("POST /tasks/" + id + "/cancel"));
        assertFalse("the pause ends with the last stop", device.app.getStore().isPaused());
        await("the list shows it stopped", () -> listed(id) != null && listed(id).status == StatusKind.CANCELLED);
    }

    @Test
    public void switchingAKindOffIsSavedAndARefusalRollsBack() throws Exception {
        link();
        await("the switches load", () -> core.switches.state.getValue().settings != null);
        run(cont -> core.switches.setSwitch(SwitchKind.CALLS, false, cont));
        assertEquals(Collections.singletonList("calls"), backend.kindsOff());
        assertEquals(Collections.singleton(SwitchKind.CALLS), core.switches.state.getValue().kinds);

        backend.refuseSettings = true;
        run(cont -> core.switches.setSwitch(SwitchKind.TRAVEL, false, cont));
        assertEquals(Collections.singletonList("calls"), backend.kindsOff());
        assertEquals(Collections.singleton(SwitchKind.CALLS), core.switches.state.getValue().kinds);
        assertTrue(core.switches.state.getValue().message, core.switches.state.getValue().message.contains("Settings are locked"));

        // A service that asks the phone to slow down saved nothing: the switch rolls back and the switches stay.
        backend.rateLimited = true;
        run(cont -> core.switches.setSwitch(SwitchKind.TRAVEL, false, cont));
        assertEquals(Collections.singleton(SwitchKind.CALLS), core.switches.state.getValue().kinds);
        assertNotNull(core.switches.state.getValue().settings);
        assertTrue(core.switches.state.getValue().message, core.switches.state.getValue().message.contains("busy"));
    }

    @Test
    public void aRevokedTokenClearsTheCredential() throws Exception {
        link();
        File tokenFile = new File(device.app.getFilesDir(), "device-token");
        assertTrue(tokenFile.exists());
        await("the first poll", () -> core.actionQueue.getLastSuccess() != 0);
        backend.revokeAll();
        // Within 20 s of a clean poll the list is fetched again only when stale, as after a sent task.
        core.actionQueue.setDirty(true);
        core.actionQueue.wake();
        await("the credential is cleared", () -> !tokenFile.exists() && core.enrolment.tokenStore.value == null);
        assertFalse(core.isSignedIn());
        assertFalse(AndroidKeyStoreProvider.hasKey("tortevex-device-token"));
    }

    @Test
    public void badCodesAndTasksAreRefusedWithTheirReasons() throws Exception {
        assertEquals(LinkResult.Malformed.INSTANCE, run(cont -> core.linking.redeem("K7QX-3M", cont)));
        assertTrue("a malformed code is not sent", backend.requests().isEmpty());
        assertEquals(LinkResult.Expired.INSTANCE, run(cont -> core.linking.redeem("ZZZZ-ZZZZ", cont)));
        String code = backend.issueCode();
        backend.age(code);
        assertEquals(LinkResult.Expired.INSTANCE, run(cont -> core.linking.redeem(code.toLowerCase(), cont)));
        assertFalse(core.isSignedIn());

        link();
        long before = backend.requests().stream().filter("POST /tasks"::equals).count();
        StringBuilder tooLong = new StringBuilder();
        for (int i = 0; i < 2001; i++) tooLong.append('x');
        Object refused = run(cont -> core.actionQueue.runSync(tooLong.toString(), cont));
        assertEquals(400, ((SyncError) refused).httpStatus);
        assertEquals("a task over 2000 characters is refused before sending", before, backend.requests().stream().filter("POST /tasks"::equals).count());
    }
}
