package ai.tortevex.agent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start: runs the app under Robolectric, prints what a person would see and takes commands from standard input. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class Launch {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Launch.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Device device = new Device();
        device.open();
        show(device);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        System.out.println("commands: show, quit");
        for (String line; (line = prompt(in)) != null; ) {
            String command = line.trim();
            if (command.isEmpty()) continue;
            if (command.equals("quit")) break;
            if (command.equals("show")) {
                device.settle();
                show(device);
            } else {
                System.out.println("unknown command: " + command);
            }
        }
    }

    private static String prompt(BufferedReader in) throws java.io.IOException {
        System.out.print("> ");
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
