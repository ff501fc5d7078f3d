package ai.tortevex.agent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.provider.Settings;
import org.robolectric.shadows.ShadowBinder;
import stand.adbd.AdbdConnectService;
import stand.adbd.AdbdConnectService.Output;

/**
 * The adbd connect stand-in's shell on the Robolectric device: runs `content call`, `pm grant|revoke` and
 * `settings get|put global` as the shell user (uid 2000) and hands every other command to [others].
 */
public final class ShellCommands implements AdbdConnectService.Shell {
    private static final int SHELL_UID = 2000;

    private final Application app;
    /** Commands not known here (the helper start command): whoever plays that part sets this. */
    public volatile AdbdConnectService.Shell others =
        command -> new Output(127, "", "/system/bin/sh: " + command.trim().split("\\s+")[0] + ": inaccessible or not found\n");

    public ShellCommands(Application app) {
        this.app = app;
    }

    @Override
    public Output run(String command) throws Exception {
        String[] args = command.trim().split("\\s+");
        switch (args[0]) {
            case "content":
                return content(args);
            case "pm":
                return pm(args);
            case "settings":
                return settings(args);
            default:
                return others.run(command);
        }
    }

    /** content call --uri URI --method M [--arg X]: prints the Bundle as the real tool does. */
    private Output content(String[] args) {
        String uri = null;
        String method = null;
        String arg = null;
        for (int i = 2; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--uri": uri = args[i + 1]; break;
                case "--method": method = args[i + 1]; break;
                case "--arg": arg = args[i + 1]; break;
                default: return new Output(1, "", "Error: Unsupported argument: " + args[i] + "\n");
            }
        }
        if (args.length < 2 || !args[1].equals("call") || uri == null || method == null) {
            return new Output(1, "", "usage: content call --uri <URI> --method <METHOD> [--arg <ARG>]\n");
        }
        Bundle result;
        // Binder's calling uid is one static in Robolectric: set it around the call only.
        synchronized (ShellCommands.class) {
            int before = Binder.getCallingUid();
            ShadowBinder.setCallingUid(SHELL_UID);
            try {
                result = app.getContentResolver().call(Uri.parse(uri), method, arg, null);
            } finally {
                ShadowBinder.setCallingUid(before);
            }
        }
        return new Output(0, "Result: " + (result == null ? "null" : result.toString()) + "\n", "");
    }

    /** pm grant|revoke PACKAGE PERMISSION */
    private Output pm(String[] args) {
        if (args.length != 4 || !(args[1].equals("grant") || args[1].equals("revoke"))) {
            return new Output(255, "", "Error: only pm grant and pm revoke are known here\n");
        }
        if (!args[2].equals(app.getPackageName())) {
            return new Output(255, "", "Exception occurred while executing '" + args[1] + "':\njava.lang.IllegalArgumentException: Unknown package: " + args[2] + "\n");
        }
        if (args[1].equals("grant")) {
            shadowOf(app).grantPermissions(args[3]);
        } else {
            shadowOf(app).denyPermissions(args[3]);
        }
        return new Output(0, "", "");
    }

    /** settings get global NAME | settings put global NAME VALUE */
    private Output settings(String[] args) {
        if (args.length >= 4 && args[1].equals("get") && args[2].equals("global")) {
            return new Output(0, Settings.Global.getString(app.getContentResolver(), args[3]) + "\n", "");
        }
        if (args.length == 5 && args[1].equals("put") && args[2].equals("global")) {
            Settings.Global.putString(app.getContentResolver(), args[3], args[4]);
            return new Output(0, "", "");
        }
        return new Output(1, "", "usage: settings get|put global NAME [VALUE]\n");
    }
}
