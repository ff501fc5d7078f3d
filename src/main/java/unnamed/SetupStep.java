package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The setup steps in the order the person goes through them. The status screen's "done" rules
 * (StatusScreenLambda) follow this declaration order.
 */
public enum SetupStep {
    Consent,
    DeveloperOptions,
    Wireless,
    Pairing,
    Start,
    ConnectDevice;

    /** Every step, in order. */
    public static final List<SetupStep> ALL = Collections.unmodifiableList(Arrays.asList(values()));
}
