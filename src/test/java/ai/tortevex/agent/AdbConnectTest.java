package ai.tortevex.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.pm.PackageManager;
import android.provider.Settings;
import java.io.File;
import java.net.Socket;
import java.security.SecureRandom;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stand.adbd.AdbdConnectService;
import stand.adbd.AdbdPairingService;
import unnamed.AdbConnection;
import unnamed.AdbConnector;
import unnamed.AdbException;
import unnamed.AdbPairClient;
import unnamed.PairingCertificateManager;
import unnamed.PairingSuccess;
import unnamed.ShellResult;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSSLSockets.class)
public class AdbConnectTest {
    private final Device device = new Device();
    private final TortevexApp app = device.app;
    private AdbdPairingService pairing;
    private AdbdConnectService adbd;

    @Before
    public void startAdbd() throws Exception {
        pairing = new AdbdPairingService().start();
        adbd = new AdbdConnectService(pairing, new ShellCommands(app)).start();
        device.announce("_adb-tls-connect._tcp", "adb-tortevex", adbd.port());
    }

    @After
    public void stopAdbd() throws Exception {
        adbd.close();
        pairing.close();
    }

    @Test
    public void pairedAppRunsShellCommandsAsTheShellUser() throws Exception {
        AdbConnector connector = app.getController().connector;
        AdbPairClient client = new AdbPairClient();
        client.host = "127.0.0.1";
        client.port = pairing.port();
        client.connection = appKey();
        assertTrue(client.pair(new Socket(), pairing.code()) instanceof PairingSuccess);

        AdbConnection adb = await((scope, c) -> connector.connect(10_000L, c));
        app.settings.results.put("0f1e2d3c", false);
        ShellResult proof = run(adb, "content call --uri content://ai.tortevex.agent.proof --method prove --arg 0f1e2d3c");
        assertEquals(new ShellResult(0, "Result: null\n", ""), proof);
        assertEquals(true, app.settings.results.get("0f1e2d3c"));

        assertEquals(0, run(adb, "pm grant ai.tortevex.agent android.permission.WRITE_SECURE_SETTINGS").exitCode);
        assertEquals(PackageManager.PERMISSION_GRANTED, app.checkSelfPermission("android.permission.WRITE_SECURE_SETTINGS"));
        assertEquals(0, run(adb, "settings put global adb_allowed_connection_time 0").exitCode);
        assertEquals("0", Settings.Global.getString(app.getContentResolver(), "adb_allowed_connection_time"));
        assertEquals("0\n", run(adb, "settings get global adb_allowed_connection_time").stdout);
        assertEquals(127, run(adb, "no-such-tool").exitCode);
        adb.close();
    }

    @Test
    public void unpairedKeyIsRejected() throws Exception {
        appKey();
        try {
            await((scope, c) -> app.getController().connector.connect(10_000L, c));
            fail("connected with a key adbd never paired");
        } catch (Exception e) {
            assertTrue(String.valueOf(e), e instanceof AdbException && e.getMessage().startsWith("adbd rejected our key"));
        }
    }

    /** The app's adb key, made on first use. */
    private PairingCertificateManager appKey() throws Exception {
        return PairingCertificateManager.loadOrCreateAdbKey(new File(app.getFilesDir(), "adbkey.pk8"), new SecureRandom());
    }

    private static ShellResult run(AdbConnection adb, String command) throws InterruptedException {
        return await((scope, c) -> adb.runCommandWithTimeout(command, 10_000L, c));
    }

    private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }
}
