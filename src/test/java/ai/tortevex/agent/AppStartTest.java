package ai.tortevex.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ai.tortevex.agent.control.SetupService;
import ai.tortevex.agent.control.ShellProofProvider;
import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Bundle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import unnamed.HelperLink;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private static final String TOKEN = "0123456789abcdef0123456789abcdef0123456789abcdef0123456789abcdef";

    /** Starts a new app process over the same data, as Android does after the app was stopped. */
    static TortevexApp restart() {
        Application first = RuntimeEnvironment.getApplication();
        TortevexApp app = new TortevexApp();
        ReflectionHelpers.callInstanceMethod(Application.class, app, "attach", ClassParameter.from(Context.class, first.getBaseContext()));
        app.onCreate();
        return app;
    }

    @Test
    public void freshStartMakesChannelsAndAsksForNothing() {
        TortevexApp app = (TortevexApp) RuntimeEnvironment.getApplication();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        for (String channel : new String[] {"pairing", "needs_you", "status"}) {
            assertNotNull(channel, nm.getNotificationChannel(channel));
        }
        assertEquals(0, nm.getActiveNotifications().length);
        assertNull(app.getSystemService(JobScheduler.class).getPendingJob(9));
    }

    @Test
    public void linkedWithoutConsentPostsNoticeAndSchedulesTheJob() throws Exception {
        ((TortevexApp) RuntimeEnvironment.getApplication()).getStore().storeHelperLink(new HelperLink(TOKEN, 40123));
        TortevexApp app = restart();
        Device device = new Device();
        assertNotNull(device.notifications(), device.notification(11));
        assertNotNull(app.getSystemService(JobScheduler.class).getPendingJob(9));

        app.getStore().setConsented(true);
        app.getSystemService(NotificationManager.class).cancelAll();
        restart();
        assertNull(device.notification(11));
    }

    @Test
    public void activityOpensWithItsContent() {
        Device device = new Device();
        device.open();
        assertTrue(device.screen(), device.screen().contains("Tortevex"));
        assertTrue(device.screen(), device.screen().contains("[now] Agree to what Tortevex does"));
    }

    @Test
    public void setupRequestRunsTheSetupServiceOnce() {
        Device device = new Device();
        TortevexApp app = device.app;
        assertTrue(app.requestSetupService(true));
        assertTrue("a second request while setup runs is taken as started", app.requestSetupService(true));
        device.settle();
        assertEquals(1, device.services.size());
        assertTrue(device.services.get(0) instanceof SetupService);
        assertEquals("Tortevex is setting up this phone",
            org.robolectric.Shadows.shadowOf(device.services.get(0)).getLastForegroundNotification().extras.getCharSequence("android.title").toString());
    }

    @Test
    public void shellProofAnswersOnlyTheShellUser() {
        TortevexApp app = (TortevexApp) RuntimeEnvironment.getApplication();
        ShellProofProvider provider = Robolectric.setupContentProvider(ShellProofProvider.class, "ai.tortevex.agent.proof");
        app.settings.results.put("n1", false);
        app.settings.pending = new HelperLink(TOKEN, 40123);
        app.settings.issuedAt = app.settings.clock.invoke();

        ShadowBinder.setCallingUid(10123);
        provider.call("prove", "n1", null);
        assertNull(provider.call("link", null, null));
        assertEquals(false, app.settings.results.get("n1"));

        ShadowBinder.setCallingUid(2000);
        provider.call("prove", "n1", null);
        provider.call("prove", "unknown", null);
        assertEquals(true, app.settings.results.get("n1"));
        assertFalse("only nonces the app issued are proved", app.settings.results.containsKey("unknown"));
        Bundle link = provider.call("link", null, null);
        assertEquals(TOKEN, link.getString("token"));
        assertEquals(40123, link.getInt("port"));
        assertNull("the link is handed out once", provider.call("link", null, null));

        app.settings.pending = new HelperLink(TOKEN, 40123);
        app.settings.issuedAt = app.settings.clock.invoke() - 60_001L;
        assertNull("a link older than a minute is not handed out", provider.call("link", null, null));
    }
}
