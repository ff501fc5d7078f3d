package ai.tortevex.agent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import stand.adbd.AdbdConnectService;
import stand.adbd.AdbdConnectService.Output;
import stand.helper.HelperDevice;

/**
 * Plays the device's part for the helper start command (`CLASSPATH=<apk> … app_process / 
 * ai.tortevex.agent.helper.Main`): starts the helper stand-in. Other commands go to the shell's
 * earlier hook. Register with {@link #install(ShellCommands)}.
 */
public final class HelperLauncher implements AdbdConnectService.Shell {
    private static final Pattern START = Pattern.compile("^CLASSPATH=(\\S+) .*app_process / ai\\.tortevex\\.agent\\.helper\\.Main\\b.*");

    private final ShellCommands shell;
    private final AdbdConnectService.Shell others;
    /** The helpers started so far, newest last. */
    public final List<HelperDevice> started = new ArrayList<>();

    private HelperLauncher(ShellCommands shell, AdbdConnectService.Shell others) {
        this.shell = shell;
        this.others = others;
    }

    public static HelperLauncher install(ShellCommands shell) {
        HelperLauncher launcher = new HelperLauncher(shell, shell.others);
        shell.others = launcher;
        return launcher;
    }

    public synchronized HelperDevice last() {
        return started.isEmpty() ? null : started.get(started.size() - 1);
    }

    @Override
    public Output run(String command) throws Exception {
        Matcher start = START.matcher(command.trim());
        if (!start.matches()) {
            return others.run(command);
        }
        HelperDevice helper = new HelperDevice(start.group(1));
        synchronized (this) {
            started.add(helper);
        }
        helper.start(shell);
        System.out.println("helper: started from " + start.group(1));
        return new Output(0, "", "");
    }
}
