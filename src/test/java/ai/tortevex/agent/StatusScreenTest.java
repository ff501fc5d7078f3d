/*
 * Drives the app's link-code step and status screen under Robolectric against a local
 * BackendServer, typing and clicking through device.host() and checking the screen's text dump.
 * Before each test, a fresh backend's URL goes into the "tortevex" preferences, the static
 * AgentCore singleton is cleared, and the store is marked agreed, paired and holding a helper
 * link, so opening the app lands on the link-code field. The await helper settles the device in
 * 100 ms steps until a condition holds. The send helper waits both for the service to hold one
 * more task and for the app's action queue to go idle before the next send. After each test the
 * device, any core and the backend are closed in that order.
 */
package ai.tortevex.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stand.backend.BackendServer;
import stand.keystore.AndroidKeyStoreProvider;
import unnamed.AgentCore;
import unnamed.HelperLink;

/** The account part of the screen: the LINK step's code, then the status screen's tasks, stop, switches, opened task and Get help. */
@RunWith(RobolectricTestRunner.class)
public class StatusScreenTest {
    private BackendServer backend;
    private final Device device = new Device();

    @Before
    public void setUpInstall() throws Exception {
        AndroidKeyStoreProvider.install();
        backend = new BackendServer();
        // commit writes synchronously, so the URL is stored before anything in the test can build
        // a core.
        device.app.getSharedPreferences("tortevex", 0).edit().putString(AgentCore.BACKEND_URL_KEY, backend.url()).commit();
        // Clearing the singleton keeps a core from an earlier test, bound to a closed backend,
        // from being reused by AgentCore.get.
        AgentCore.instance = null;
        // Agreed, paired and the helper started: the LINK step is next.
        device.app.getStore().setConsented(true);
        device.app.getStore().setPaired(true);
        device.app.getStore().storeHelperLink(new HelperLink("0123456789abcdef0123456789abcdef0123456789abcdef0123456789abcdef", 40123));
    }

    @After
    public void stop() throws Exception {
        device.close();
        // The core exists only if something called AgentCore.get, so it may still be null here.
        if (AgentCore.instance != null) AgentCore.instance.stop();
        backend.close();
    }

    /**
     * Fails after 15 s, about 150 rounds of 100 ms; the failure message carries the label and the
     * whole screen dump for diagnosis.
     */
    private void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out: " + what + "\n" + device.screen(), System.currentTimeMillis() < end);
            device.settleFor(100);
        }
    }

    /**
     * A plain substring match, so prefixes such as "text: " or "button: [" in the expected string
     * pin which kind of element shows the words.
     */
    private boolean shows(String text) {
        return device.screen().contains(text);
    }

    /**
     * Counting tasks first makes the wait require exactly one new task; the newest one is checked
     * against the goal and its id returned for later backend.move calls.
     */
    private String send(String goal) {
        int before = backend.tasks().size();
        device.host().type("Task", goal);
        device.host().click("Send");
        await("the task reaches the service", () -> backend.tasks().size() == before + 1);
        // The app's send ends after the service holds the task; a Send tapped before that is dropped.
        await("the app's send ends", () -> !AgentCore.instance.actionQueue.getRunning().get());
        List<BackendServer.Task> tasks = backend.tasks();
        assertEquals(goal, tasks.get(tasks.size() - 1).goal);
        return tasks.get(tasks.size() - 1).id;
    }

    @Test
    public void linkWithACodeThenSendWatchStopSwitchAndCopy() {
        device.open();
        assertTrue(device.screen(), shows("field: Link code"));
        device.host().type("Link code", "ZZZZ-9999");
        device.host().click("Link this phone");
        // A wrong code must show the error and leave the app signed out.
        await("the bad code's error", () -> shows("That code did not work"));
        assertFalse(AgentCore.get(device.app).isSignedIn());

        device.host().type("Link code", backend.issueCode());
        device.host().click("Link this phone");
        await("the status screen", () -> shows("field: Task"));
        assertTrue(AgentCore.get(device.app).isSignedIn());
        await("the empty list", () -> shows("Nothing yet."));

        String first = send("Water the plants");
        // backend.move sets a task's state and message; the list labels "done" as "Done:" and
        // "running" as "Working:", with the message shown under a running task.
        backend.move(first, "done", "Watered");
        String second = send("Book a table for two at eight");
        backend.move(second, "running", "Opening the booking app");
        await("the service's tasks listed", () -> shows("text: Working: Book a table for two at eight")
                && shows("text: Done: Water the plants"));
        assertTrue(device.screen(), shows("text: Opening the booking app"));

        device.host().click("Stop task");
        // Stop only sets cancelRequested on the service; the test then plays the service's part by
        // moving the task to "cancelled".
        await("the stop sent", () -> backend.task(second).cancelRequested);
        backend.move(second, "cancelled", "Stopped");
        await("the task stopped", () -> shows("text: Stopped by you: Book a table for two at eight") && !shows("button: [Stop task]"));

        await("the switches", () -> shows("button: [[on] Messages]"));
        device.host().click("[on] Messages");
        // The switch counts as saved only when the service lists "messages" as off and the button
        // has flipped to "[off]".
        await("the switch saved", () -> backend.kindsOff().contains("messages") && shows("button: [[off] Messages]"));

        device.host().click("Get help");
        assertTrue(device.screen(), shows("Set-up step: done"));
        device.host().click("Copy details");
        String copied = device.app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains("Android ") && copied.endsWith("Last error: none"));
        // Copying the details also leaves the help view, which is why the set-up line is gone.
        assertFalse(device.screen(), shows("Set-up step: done"));
    }

    @Test
    public void aFailedTasksNotificationOpenedShowsItsReason() {
        device.open();
        device.host().type("Link code", backend.issueCode());
        device.host().click("Link this phone");
        await("the status screen", () -> shows("field: Task"));
        String id = send("Renew the library books");
        backend.move(id, "running", "Opening the library app");
        await("the task runs", () -> shows("text: Working: Renew the library books"));
        backend.move(id, "failed", "The library app asks for a new password");
        // A failed task posts notification 10.
        await("notification 10", () -> device.notification(10) != null);

        // Hands the notification's content intent to the activity as a new intent, as a tap on it
        // would.
        device.activity.newIntent(shadowOf(device.notification(10).getNotification().contentIntent).getSavedIntent());
        await("the opened task", () -> shows("text: Opened task") && shows("The library app asks for a new password"));
        // Cutting the dump at "text: Opened task" makes the checks below look only at the opened
        // task's section.
        String opened = device.screen().substring(device.screen().indexOf("text: Opened task"));
        assertTrue(opened, opened.contains("text: Did not finish: Renew the library books"));
        assertTrue(opened, opened.contains("text: Opening the library app"));
        // (?s) lets . cross line breaks, so the reason may sit on a later line than "notice ".
        assertTrue(opened, opened.matches("(?s).*notice .*The library app asks for a new password.*"));
    }
}
