package unnamed;

import java.util.List;

/**
 * The helper's diagnostics the status screen shows: its start stage, the pairing line (a warning
 * when adb failed), USB help, and the server jars it runs.
 */
public final class StatusInfo {
    public String stage;
    public String pairing;
    public boolean adbFailed;
    public String usbHelpText;
    public List serverJars;
}
