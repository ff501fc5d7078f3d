package ai.tortevex.agent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.tortevex.agent.link.CommandLink;
import android.app.Notification;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import java.io.File;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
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
import unnamed.LinkResult;

/**
 * The service's commands over the command link: relayed to the helper, or run by the app; events going up. With the helper
 * running and the account linked, also a stop's pause and its status notification.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSSLSockets.class)
public class CommandsTest {
    private final Device device = new Device();
    private final TortevexApp app = device.app;
    private AdbdPairingService pairing;
    private AdbdConnectService adbd;
    private BackendServer backend;
    private HelperDevice helper;

    /** A running helper (paired, started), then a linked account: the command link opens. */
    @Before
    public void start() throws Exception {
        AndroidKeyStoreProvider.install();
        backend = new BackendServer();
        app.getSharedPreferences("tortevex", 0).edit().putString(AgentCore.BACKEND_URL_KEY, backend.url()).commit();
        AgentCore.instance = null;
        CommandLink.setActive(null);
        pairing = new AdbdPairingService().start();
        ShellCommands shell = new ShellCommands(app);
        HelperLauncher helpers = HelperLauncher.install(shell);
        adbd = new AdbdConnectService(pairing, shell::run).start();
        device.announce("_adb-tls-connect._tcp", "adb-tortevex", adbd.port());

        device.pairWith(pairing);
        assertTrue(app.requestSetupService(true));
        await("the helper", () -> helpers.last() != null && app.getController().link != null);
        helper = helpers.last();

        AgentCore core = AgentCore.get(app);
        String code = backend.issueCode();
        Object linked = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> core.linking.redeem(code, cont));
        assertTrue(String.valueOf(linked), linked instanceof LinkResult.Ok);
        device.settle();
        assertTrue("the command link did not open", backend.awaitLink(10_000));
    }

    @After
    public void stop() throws Exception {
        if (CommandLink.getActive() != null) CommandLink.getActive().shutdown();
        if (AgentCore.instance != null) AgentCore.instance.stop();
        AgentCore.instance = null;
        adbd.close();
        pairing.close();
        backend.close();
    }

    private void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            device.settleFor(50);
        }
    }

    private JsonObject command(String json) throws Exception {
        String answer = backend.command(json);
        assertTrue("no answer to " + json, answer != null);
        return (JsonObject) Json.Default.parseToJsonElement(answer);
    }

    private static String text(JsonObject object, String... path) {
        JsonElement value = object;
        for (String key : path) value = ((JsonObject) value).get(key);
        return value instanceof JsonPrimitive ? ((JsonPrimitive) value).getContent() : String.valueOf(value);
    }

    /** The titles of notification [id]'s actions, in order; empty without the notification. */
    private String actions(int id) {
        android.service.notification.StatusBarNotification shown = device.notification(id);
        StringBuilder titles = new StringBuilder();
        for (Notification.Action action : shown == null || shown.getNotification().actions == null ? new Notification.Action[0] : shown.getNotification().actions) {
            titles.append(titles.length() > 0 ? "," : "").append(action.title);
        }
        return titles.toString();
    }

    @Test
    public void keepPausedMakesThePauseForAStopThePersonsOwn() throws Exception {
        AgentCore core = AgentCore.get(app);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> core.actionQueue.runSync("Order more coffee", cont));
        String id = backend.tasks().get(0).id;
        backend.move(id, "running", "Opening the shop");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> core.cancels.registerTask(id, cont));
        await("Tortevex paused by itself while the stop is asked for", () -> backend.task(id).cancelRequested && actions(4).equals("Resume,Keep paused"));

        device.tapAction(4, "Keep paused");
        await("the pause is the person's", () -> helper.paused && actions(4).equals("Resume"));
        backend.move(id, "cancelled", "Stopped");
        await("the stop ends", () -> app.getStore().getStopTasks() == null);
        device.settleFor(500);
        assertTrue("Tortevex stays paused", app.getStore().isPaused());
        assertEquals("Resume", actions(4));
    }

    @Test
    public void aRelayedCommandIsCarriedOutByTheHelperAndAnswered() throws Exception {
        JsonObject answer = command("{\"id\":\"tap-1\",\"name\":\"tap\",\"params\":{\"x\":120,\"y\":640},\"timeout_ms\":5000}");
        assertEquals("tap-1", text(answer, "id"));
        assertEquals("true", text(answer, "ok"));
        assertEquals("{\"type\":\"tap\",\"x\":120,\"y\":640}", text(answer, "result"));
        assertEquals(1, helper.steps.size());

        JsonObject unknown = command("{\"name\":\"fly\",\"params\":{}}");
        assertEquals("false", text(unknown, "ok"));
        assertEquals("unsupported", text(unknown, "error", "code"));
    }

    @Test
    public void savingMediaFromTheGatewayChecksItGrantsItAndDeletesIt() throws Exception {
        PackageInfo gallery = new PackageInfo();
        gallery.packageName = "com.example.gallery";
        gallery.applicationInfo = new ApplicationInfo();
        gallery.applicationInfo.packageName = gallery.packageName;
        shadowOf(app.getPackageManager()).installPackage(gallery);
        byte[] photo = new byte[200_000];
        new SecureRandom().nextBytes(photo);
        String save = backend.offerMedia("beach.jpg", photo).replace("}}", ",\"grant_to\":[\"com.example.gallery\"]}}");

        JsonObject saved = command(save);
        assertEquals(saved.toString(), "true", text(saved, "ok"));
        assertEquals("beach.jpg", text(saved, "result", "name"));
        assertArrayEquals(photo, Files.readAllBytes(new File(text(saved, "result", "file")).toPath()));
        assertEquals(Collections.singletonList("com.example.gallery"), helper.grants);

        // A wrong checksum, a URL off the gateway and a package that is not enabled are refused; nothing is kept.
        String wrongSum = save.replaceAll("\"sha256\":\"[0-9a-f]{64}\"", "\"sha256\":\"" + "00".repeat(32) + "\"");
        assertEquals("checksum_mismatch", text(command(wrongSum), "error", "code"));
        assertEquals("not_allowed", text(command(save.replace("http://127.0.0.1:", "http://localhost:")), "error", "code"));
        assertEquals("not_allowed", text(command(save.replace("com.example.gallery", "com.example.absent")), "error", "code"));
        File folder = new File(text(saved, "result", "file")).getParentFile();
        assertEquals(Arrays.asList("beach.jpg"), Arrays.asList(folder.list()));
        assertEquals(1, helper.grants.size());

        JsonObject deleted = command("{\"name\":\"delete_files\",\"params\":{\"name\":\"beach.jpg\"}}");
        assertEquals("{\"done\":true,\"count\":1}", text(deleted, "result"));
        assertFalse(new File(folder, "beach.jpg").exists());
        assertEquals("not_found", text(command("{\"name\":\"delete_files\",\"params\":{\"name\":\"beach.jpg\"}}"), "error", "code"));
    }

    @Test
    public void helperAndAppEventsGoUpInTheEventEnvelope() throws Exception {
        helper.health();
        await("the helper's health event", () -> backend.events().stream().anyMatch(e -> e.contains("\"event\":\"health\"")));
        JsonObject health = (JsonObject) Json.Default.parseToJsonElement(
            backend.events().stream().filter(e -> e.contains("\"event\":\"health\"")).findFirst().get());
        assertEquals("1", text(health, "v"));
        assertEquals("false", text(health, "data", "paused"));

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> app.pauseState.pause(cont));
        await("the paused event", () -> backend.events().stream().anyMatch(e -> e.contains("\"event\":\"paused\"")));
        assertTrue(helper.paused);
    }
}
