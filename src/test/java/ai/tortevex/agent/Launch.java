/*
 * main runs this class through JUnitCore, so Robolectric's runner and config apply, and the exit
 * status reports success or failure. run sets up the key store provider, a backend whose URL goes
 * into the app's preferences, the pairing and adbd services with HelperLauncher in the shell
 * chain, and Wi-Fi. It then opens MainActivity and announces adbd. After that it reads one command
 * per line from standard input. Commands that change state fall through to quiet and show, while
 * those that only print use continue to skip the redraw. A failing command prints "refused:" and
 * the loop goes on until quit or the end of input.
 */
package ai.tortevex.agent;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stand.adbd.AdbdConnectService;
import stand.adbd.AdbdPairingService;
import stand.backend.BackendServer;
import stand.keystore.AndroidKeyStoreProvider;
import unnamed.UiNode;

/**
 * The start: runs the app under Robolectric with its hosts (the phone's adbd, the helper's device side, the backend), prints what
 * a person would see and takes commands from standard input.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = ShadowSSLSockets.class)
public class Launch {
    /**
     * The default branch prints this string for an unknown verb.
     */
    private static final String HELP = "commands: show | tap LABEL | type LABEL=TEXT | back | reply ID ACTION[=TEXT] | open ID"
        + " | pair-dialog | setting NAME VALUE | job 9 | code | task [ID STATUS TEXT] | revoke | kill-helper | command JSON"
        + " | save NAME | events | quit";

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Launch.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // The exit status is 0 only when the run succeeded.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Device device = new Device();
        TortevexApp app = device.app;
        AndroidKeyStoreProvider.install();
        BackendServer backend = new BackendServer();
        // commit writes synchronously, so the URL is already stored when the activity opens below.
        app.getSharedPreferences("tortevex", 0).edit().putString("backend_url", backend.url()).commit();
        AdbdPairingService pairing = new AdbdPairingService().start();
        ShellCommands shell = new ShellCommands(app);
        HelperLauncher helpers = HelperLauncher.install(shell);
        // Wi-Fi is set before open, so the active network already reports the Wi-Fi transport when
        // the activity starts.
        device.onWifi();
        AdbdConnectService adbd = new AdbdConnectService(pairing, shell).start();
        device.open();
        // announce comes after open because it waits, up to 250 rounds of settleFor(20), for the
        // app's discovery listener.
        device.announce("_adb-tls-connect._tcp", "adb-tortevex", adbd.port());
        System.out.println("backend: " + backend.url() + "  adbd connect port " + adbd.port());
        show(device);
        System.out.println(HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = prompt(in)) != null; ) {
            String command = line.trim();
            // The verb is the text before the first space and rest is the trimmed remainder; for
            // example, "reply 4 Reply=hi" gives verb "reply" and rest "4 Reply=hi".
            String rest = command.contains(" ") ? command.substring(command.indexOf(' ') + 1).trim() : "";
            String verb = command.contains(" ") ? command.substring(0, command.indexOf(' ')) : command;
            try {
                switch (verb) {
                    case "":
                        continue;
                    case "quit":
                        adbd.close();
                        pairing.close();
                        backend.close();
                        return;
                    case "show":
                        break;
                    case "tap":
                        device.host().click(rest);
                        break;
                    case "type":
                        // "type Name=Alice" types "Alice" into the field labelled "Name". Without
                        // '=', indexOf returns -1, so substring throws and the command is refused.
                        device.host().type(rest.substring(0, rest.indexOf('=')), rest.substring(rest.indexOf('=') + 1));
                        break;
                    case "back":
                        // The first dialog node in depth-first order takes the back press if it
                        // has a click handler; otherwise the activity handles it.
                        UiNode dialog = dialog(device.host().tree());
                        if (dialog != null && dialog.onClick != null) {
                            dialog.onClick.invoke();
                            device.host().recomposeIfInvalid();
                        } else {
                            device.activity.get().onBackPressed();
                        }
                        break;
                    case "reply": {
                        // Everything before '=' is split once on a space, so "4 Reply=hello" gives
                        // id 4, action "Reply" and text "hello", which is a reply. "4 Pause" has
                        // no '=', so it taps the action instead.
                        String[] idAndAction = (rest.contains("=") ? rest.substring(0, rest.indexOf('=')) : rest).split(" ", 2);
                        int id = Integer.parseInt(idAndAction[0]);
                        if (rest.contains("=")) {
                            device.reply(id, idAndAction[1], rest.substring(rest.indexOf('=') + 1));
                        } else {
                            device.tapAction(id, idAndAction[1]);
                        }
                        break;
                    }
                    case "open": {
                        // The person taps the notification: its content intent opens the activity with the intent's extras.
                        device.notification(Integer.parseInt(rest)).getNotification().contentIntent.send();
                        // Robolectric records the started activity instead of launching it, so
                        // that intent is handed to the open activity through newIntent. The result
                        // is null when the tap started nothing.
                        Intent opened = shadowOf(app).getNextStartedActivity();
                        if (opened != null) device.activity.newIntent(opened);
                        break;
                    }
                    case "pair-dialog":
                        // Settings' "Pair device with pairing code" dialog: adbd's pairing service shows its code and is announced.
                        device.announce("_adb-tls-pairing._tcp", "adb-tortevex-pairing", pairing.port());
                        // The code is printed so it can be entered into the app.
                        System.out.println("pairing dialog: code " + pairing.code());
                        break;
                    case "setting": {
                        String[] nameAndValue = rest.split(" ", 2);
                        // split with limit 2 keeps spaces in the value. A missing value throws an
                        // index error and the command is refused.
                        device.setGlobal(nameAndValue[0], nameAndValue[1]);
                        break;
                    }
                    case "job":
                        device.runJob(Integer.parseInt(rest));
                        break;
                    case "task": {
                        if (rest.isEmpty()) {
                            // Listing tasks only prints, so the redraw is skipped.
                            backend.tasks().forEach(t -> System.out.println(t.id + " " + t.status + ": " + t.goal));
                            continue;
                        }
                        String[] idStatusText = rest.split(" ", 3);
                        // The text is optional and may contain spaces; it is null when only ID and
                        // STATUS are given.
                        backend.move(idStatusText[0], idStatusText[1], idStatusText.length > 2 ? idStatusText[2] : null);
                        break;
                    }
                    case "revoke":
                        backend.revokeAll();
                        break;
                    case "command":
                        System.out.println("answer: " + backend.command(rest));
                        continue;
                    case "save":
                        // The bytes are the ASCII GIF signature followed by NAME. The backend
                        // offers them as media, and the command it returns is run.
                        byte[] media = ("GIF89a" + rest).getBytes(StandardCharsets.US_ASCII);
                        System.out.println("answer: " + backend.command(backend.offerMedia(rest, media)));
                        continue;
                    case "events":
                        System.out.println(backend.events());
                        continue;
                    case "kill-helper":
                        // If no helper has started, last() is null and the resulting exception is
                        // reported as refused.
                        helpers.last().kill();
                        break;
                    case "code":
                        System.out.println("pairing code " + pairing.code() + ", link code " + backend.issueCode());
                        continue;
                    default:
                        System.out.println(HELP);
                        continue;
                }
            } catch (Exception e) {
                // Bad numbers, missing notifications and labels the screen lacks all end here, and
                // the screen is still redrawn afterwards.
                System.out.println("refused: " + e.getMessage());
            }
            quiet(device);
            show(device);
        }
    }

    private static UiNode dialog(UiNode node) {
        // The root itself is checked first, then the children in order, and the first match is
        // returned.
        if (UiNode.DIALOG.equals(node.kind)) return node;
        for (UiNode child : node.children) {
            UiNode found = dialog(child);
            if (found != null) return found;
        }
        return null;
    }

    /** Lets the app's background work run until the screen and the notifications stop changing for 3 s (at most 30 s). */
    private static void quiet(Device device) {
        String last = "";
        int same = 0;
        // Each round runs about 100 ms, so 300 rounds cap the wait near 30 s, and 30 unchanged
        // snapshots in a row mean about 3 s of quiet.
        for (int i = 0; i < 300 && same < 30; i++) {
            device.settleFor(100);
            // The screen dump and the notification list together form the state that is compared.
            String now = device.screen() + device.notifications();
            same = now.equals(last) ? same + 1 : 0;
            last = now;
        }
    }

    private static String prompt(BufferedReader in) throws java.io.IOException {
        System.out.print("> ");
        // The flush makes the prompt visible before readLine blocks; readLine returns null at the
        // end of input, which ends the loop.
        System.out.flush();
        return in.readLine();
    }

    private static void show(Device device) {
        System.out.println("--- screen ---");
        System.out.println(device.screen());
        System.out.println("--- notifications ---");
        System.out.print(device.notifications());
    }
}
