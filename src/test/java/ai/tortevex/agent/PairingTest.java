/*
 * Robolectric tests that drive pairing through the phone's notification. Before each test, a local
 * AdbdPairingService is started and announced over NSD as an adb TLS pairing service, and the
 * app's pairing is started, which posts notification 1 asking for the code. Replies go into that
 * notification's "Enter code" action, and helpers poll the simulated device until the prompt is
 * reposted and the pairing state has left Reset. The tests check the resulting titles, the stored
 * paired flag, the key adbd recorded and the list of discovered pairing ports, including after a
 * change of default network.
 */
package ai.tortevex.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.net.ConnectivityManager;
import android.net.nsd.NsdManager;
import java.io.File;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNsdManager;
import stand.adbd.AdbdPairingService;
import unnamed.Reset;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSSLSockets.class)
public class PairingTest {
    /**
     * Service type used both to announce the pairing service and to look up the discovery
     * listeners that ShadowNsdManager keeps per type.
     */
    private static final String PAIRING = "_adb-tls-pairing._tcp";
    /**
     * JUnit makes a new instance for each test method, so every test gets its own simulated device
     * and application.
     */
    private final Device device = new Device();
    private final TortevexApp app = device.app;
    private AdbdPairingService adbd;

    @Before
    public void openPairingDialog() throws Exception {
        adbd = new AdbdPairingService().start();
        device.announce(PAIRING, "adb-tortevex-pairing", adbd.port());
        // Starting pairing posts notification 1 titled "Type the pairing code here", which the
        // first test checks before any reply.
        app.getPairing().start();
    }

    @After
    public void close() throws Exception {
        adbd.close();
    }

    /** Types the code into the notification's "Enter code" reply and waits for pairing to finish. */
    private String reply(String code) throws Exception {
        // The loop below watches for a different Notification object, which shows that the app
        // reposted its prompt after the reply.
        Notification before = app.getPairing().prompt.posted;
        device.reply(1, "Enter code", code);
        // Polls up to 500 rounds of 20 ms (about 10 s of device time) while the old notification
        // is still posted or the state is still Reset. A reply the app never sends leaves both
        // unchanged, so the loop runs its full count and does not fail; the caller asserts on the
        // title instead.
        for (int i = 0; i < 500 && (app.getPairing().prompt.posted == before || app.getPairing().getState().getValue() == Reset.INSTANCE); i++) {
            device.settleFor(20);
        }
        device.settle();
        return title();
    }

    private String title() {
        // String.valueOf turns a missing title into "null", so a failing assertion shows a
        // readable value rather than throwing.
        return String.valueOf(device.notification(1).getNotification().extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private boolean offersEnterCode() {
        Notification.Action[] actions = device.notification(1).getNotification().actions;
        // True only with exactly one action titled Enter code; a notification with no actions
        // counts as not offering it.
        return actions != null && actions.length == 1 && actions[0].title.toString().equals("Enter code");
    }

    private String wrong() {
        // Returns a six-digit code that always differs from adbd's: 000001 if adbd's code is
        // 000000, otherwise 000000.
        return adbd.code().equals("000000") ? "000001" : "000000";
    }

    @Test
    public void rightCodePairsWithAdbd() throws Exception {
        assertEquals("Type the pairing code here", title());
        assertTrue(app.getPairing().getAwaitingCode());

        assertEquals("Paired. Tap to go back to Tortevex", reply(adbd.code()));
        assertTrue(app.getStore().isPaired());
        assertFalse(offersEnterCode());
        assertFalse(app.getPairing().getAwaitingCode());
        List<RSAPublicKey> keys = adbd.pairedKeys();
        assertEquals(1, keys.size());
        // The key adbd recorded must be the app's own public key, compared by RSA modulus.
        assertEquals(((RSAPublicKey) app.getAdbKey().second).getModulus(), keys.get(0).getModulus());
        assertTrue(new File(app.getFilesDir(), "adbkey.pk8").exists());
    }

    @Test
    public void wrongCodesAreRefusedThenStopPairingUntilStartedAgain() throws Exception {
        // A five-digit code is not sent and does not count as an attempt: three wrong six-digit
        // codes are still needed before pairing stops.
        assertEquals("a code that is not 6 digits is not sent", "Type the pairing code here", reply("12345"));
        assertTrue(offersEnterCode());
        assertEquals("That code did not work", reply(wrong()));
        assertTrue(offersEnterCode());
        assertEquals("That code did not work", reply(wrong()));
        // The third wrong code stops pairing and removes the Enter code action.
        assertEquals("Pairing stopped", reply(wrong()));
        assertFalse(offersEnterCode());
        assertFalse(app.getStore().isPaired());
        assertTrue(adbd.pairedKeys().isEmpty());

        // Calling start() again begins a new attempt, and the right code then pairs despite the
        // earlier failures.
        app.getPairing().start();
        assertEquals("Paired. Tap to go back to Tortevex", reply(adbd.code()));
        assertTrue(app.getStore().isPaired());
    }

    private static List<NsdManager.DiscoveryListener> listeners(ShadowNsdManager nsd) {
        List<NsdManager.DiscoveryListener> listeners = nsd.getDiscoveryListeners(PAIRING);
        // Copies the shadow's list so later calls can be compared with this snapshot; a type with
        // no listeners gives an empty list instead of null.
        return listeners == null ? List.of() : new ArrayList<>(listeners);
    }

    private List<Integer> ports(List<Integer> expected) {
        // Polls until the port list equals expected or 500 rounds of 20 ms pass, then returns the
        // actual value so a timeout shows up in assertEquals.
        for (int i = 0; i < 500 && !expected.equals(app.getPairingPorts().getPorts().getValue()); i++) {
            device.settleFor(20);
        }
        return app.getPairingPorts().getPorts().getValue();
    }

    @Test
    public void discoveryKeepsOnlyThisPhonesPortsNewestLast() throws Exception {
        assertEquals(List.of(adbd.port()), ports(List.of(adbd.port())));
        device.announce(PAIRING, "adb-other-phone", "192.0.2.7", 40001);
        device.announce(PAIRING, "adb-second", "127.0.0.1", 40002);
        device.announce(PAIRING, "adb-tortevex-pairing", "127.0.0.1", 40003);
        assertEquals(List.of(40002, 40003), ports(List.of(40002, 40003)));

        // A new default network: discovery starts again, and finds what is announced on the new network.
        ShadowNsdManager nsd = Shadow.extract(app.getSystemService(NsdManager.class));
        // Snapshot of the current listeners; a restarted discovery registers one that is not in
        // it.
        List<NsdManager.DiscoveryListener> before = listeners(nsd);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Calls every registered network callback with a new network, as the platform does when
        // the default network changes.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(7));
        }
        // Waits until some listener is missing from the snapshot, which shows discovery was
        // started again.
        for (int i = 0; i < 500 && before.containsAll(listeners(nsd)); i++) {
            device.settleFor(20);
        }
        assertFalse("discovery was not started again", before.containsAll(listeners(nsd)));
        assertEquals(List.of(40002, 40003), ports(List.of(40002, 40003)));
    }
}
