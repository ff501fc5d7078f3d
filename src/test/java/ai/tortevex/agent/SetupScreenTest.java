/*
 * Robolectric tests of the setup screen, read as text from device.screen(), where steps are marked
 * [done], [now] or [later] and clicks go through device.host(). One test walks the steps from
 * consent to Start, playing Android's part by changing global settings and the stored paired flag.
 * Another opens an install that is set up and linked and expects the status screen. A third checks
 * the unlink notice and the link-code note. LinkCodeStore.code is static and is cleared after each
 * test.
 */
package ai.tortevex.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.tortevex.agent.control.SetupService;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import unnamed.HelperLink;
import unnamed.LinkCodeStore;
import unnamed.LinkRecord;

@RunWith(RobolectricTestRunner.class)
public class SetupScreenTest {
    private final Device device = new Device();

    @After
    public void forgetLinkCode() {
        LinkCodeStore.code.setValue(null);
    }

    /** Plays Android's part when a global setting is switched in Settings. */
    private void setGlobal(String name, int value) {
        // putInt stores the value and notifyChange tells content observers of that setting's URI.
        // Idling the main looper then runs their callbacks, so the screen shows the change before
        // the caller reads it.
        ContentResolver resolver = device.app.getContentResolver();
        Settings.Global.putInt(resolver, name, value);
        resolver.notifyChange(Settings.Global.getUriFor(name), null);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void personGoesThroughTheSetupSteps() {
        device.open();
        String screen = device.screen();
        // At first only consent is current, and the five later steps are all listed as [later].
        assertTrue(screen, screen.contains("[now] Agree to what Tortevex does"));
        for (String later : new String[] {"Turn on Developer options", "Turn on Wireless debugging", "Pair Tortevex with this phone",
                "Start Tortevex", "Link this phone to your account"}) {
            assertTrue(screen, screen.contains("[later] " + later));
        }
        // Agree stays disabled until all three boxes are ticked; two ticked are not enough.
        assertTrue(screen, screen.contains("button: [Agree] (disabled)"));

        device.host().click("[ ] I accept the terms of use");
        device.host().click("[ ] I accept the privacy policy");
        assertTrue(device.screen(), device.screen().contains("button: [Agree] (disabled)"));
        device.host().click("[ ] I understand that Tortevex acts in my apps for me");
        device.host().click("Agree");
        assertTrue(device.app.getStore().hasConsent());
        screen = device.screen();
        assertTrue(screen, screen.contains("[done] Agree to what Tortevex does"));
        assertTrue(screen, screen.contains("[now] Turn on Developer options"));
        assertTrue(screen, screen.contains("Scroll down to Build number"));

        device.host().click("Open About phone");
        // Each Open button starts a Settings activity; getNextStartedActivity returns the intent
        // it sent.
        assertEquals(Settings.ACTION_DEVICE_INFO_SETTINGS, shadowOf(device.activity.get()).getNextStartedActivity().getAction());

        setGlobal(Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        screen = device.screen();
        assertTrue(screen, screen.contains("[done] Turn on Developer options"));
        assertTrue(screen, screen.contains("[now] Turn on Wireless debugging"));
        device.host().click("Open Developer options");
        Intent developer = shadowOf(device.activity.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, developer.getAction());
        // The Developer options intent is sent to the com.android.settings package.
        assertEquals("com.android.settings", developer.getPackage());

        // Turning Wireless debugging on makes pairing the current step.
        setGlobal("adb_wifi_enabled", 1);
        screen = device.screen();
        assertTrue(screen, screen.contains("[now] Pair Tortevex with this phone"));
        device.host().click("Open Wireless debugging");
        // The intent carries toggle_adb_wireless as the fragment args key.
        assertEquals("toggle_adb_wireless",
                shadowOf(device.activity.get()).getNextStartedActivity().getStringExtra(":settings:fragment_args_key"));

        // Pairing stores it (PairingTest follows that path); the screen follows the stored state.
        device.app.getStore().setPaired(true);
        ShadowLooper.idleMainLooper();
        screen = device.screen();
        assertTrue(screen, screen.contains("[done] Pair Tortevex with this phone"));
        assertTrue(screen, screen.contains("[now] Start Tortevex"));

        device.host().click("Start Tortevex");
        // Start hands the work to SetupService through an intent, and the button is disabled after
        // the looper runs.
        assertEquals(SetupService.class.getName(), shadowOf(device.app).peekNextStartedService().getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        assertTrue(device.screen(), device.screen().contains("button: [Start Tortevex] (disabled)"));
    }

    @Test
    public void setUpInstallShowsTheStatusScreen() throws Exception {
        device.app.getStore().setConsented(true);
        // Consent and a stored helper link complete the steps up to Start.
        device.app.getStore().storeHelperLink(new HelperLink("0123456789abcdef0123456789abcdef0123456789abcdef0123456789abcdef", 40123));
        // Linked to an account as well (the LINK step is done); the status screen starts the sync, which asks the backend.
        try (stand.backend.BackendServer backend = new stand.backend.BackendServer()) {
            // The backend URL is stored and the static core cleared before get(), so the core used
            // here talks to this backend. The token is set on the core's enrolment so the linking
            // step counts as done.
            device.app.getSharedPreferences("tortevex", 0).edit().putString(unnamed.AgentCore.BACKEND_URL_KEY, backend.url()).commit();
            unnamed.AgentCore.instance = null;
            unnamed.AgentCore.get(device.app).enrolment.tokenStore.value = "device-token";
            device.open();
            String screen = device.screen();
            // The status screen has a Task field and marks no step as current.
            assertTrue(screen, screen.contains("field: Task"));
            assertFalse(screen, screen.contains("[now]"));
            // The screen and the core are stopped inside the try, before the backend is closed.
            device.close();
            unnamed.AgentCore.get(device.app).stop();
        }
    }

    @Test
    public void pastUnlinkNoticeAndLinkCodeNote() {
        // Prefs as left by an unlink from the server side that left Wireless debugging on and
        // adb_enabled behind. Each fact must show in the WARN notice.
        device.app.getStore().prefs.edit().putString("unlinked_by", "server").putBoolean("unlink_left_wd_on", true)
                .putString("unlink_leftovers", "adb_enabled").commit();
        setGlobal("adb_wifi_enabled", 1);
        device.open();
        String screen = device.screen();
        assertTrue(screen, screen.contains("notice WARN: This phone was unlinked"));
        assertTrue(screen, screen.contains("This phone was unlinked from Tortevex's side."));
        assertTrue(screen, screen.contains("Wireless debugging is still on and Tortevex could not switch it off."));
        assertTrue(screen, screen.contains("Tortevex is unlinked, but its helper stopped"));
        assertTrue(screen, screen.contains("USB debugging is still on"));

        // A person's own unlink that put everything back is only told.
        device.app.getStore().prefs.edit().putString("unlinked_by", "person").putBoolean("unlink_left_wd_on", false)
                .putString("unlink_leftovers", "").commit();
        // After the prefs change to a person's own unlink that left nothing behind, the notice is
        // INFO and has no helper-stopped line.
        ShadowLooper.idleMainLooper();
        screen = device.screen();
        assertTrue(screen, screen.contains("notice INFO: This phone was unlinked"));
        assertTrue(screen, screen.contains("This phone is unlinked from Tortevex."));
        assertFalse(screen, screen.contains("helper stopped"));

        // A received link code is kept for two minutes.
        LinkCodeStore.code.setValue(new LinkRecord(SystemClock.elapsedRealtime(), "K7QX-3MPA"));
        // The code is stamped with the current elapsedRealtime, so its age is measured from here.
        ShadowLooper.idleMainLooper();
        assertTrue(device.screen(), device.screen().contains("Link code received."));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(119));
        // recompose() redraws the screen after the clock step, so the note is judged at the new
        // time.
        device.host().recompose();
        assertTrue(device.screen(), device.screen().contains("Link code received."));
        // At 121 s the note is gone and the store is cleared, so the two-minute limit falls
        // between 119 and 121 s.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        device.host().recompose();
        assertFalse(device.screen(), device.screen().contains("Link code received."));
        assertNull(LinkCodeStore.code.getValue());
    }
}
