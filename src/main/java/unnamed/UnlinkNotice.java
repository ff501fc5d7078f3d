package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/** The lines of the past-unlink notice about settings the unlink could not put back. */
public final class UnlinkNotice {
    public static final UnlinkNotice TEXTS = new UnlinkNotice();

    /** No lines when nothing was left; else the lead line and one line per leftover, in GrantedAccess order. */
    public List fromNames(Set names) {
        if (names.isEmpty()) {
            return Collections.emptyList();
        }
        ArrayList lines = new ArrayList();
        lines.add("Tortevex is unlinked, but its helper stopped before it had put all of this phone's settings back.");
        for (GrantedAccess access : GrantedAccess.values()) {
            if (names.contains(access)) {
                lines.add(text(access));
            }
        }
        return lines;
    }

    private static String text(GrantedAccess access) {
        switch (access) {
            case USB_DEBUGGING:
                return "USB debugging is still on: Settings → System → Developer options → USB debugging.";
            case CONNECTION_TIME:
                return "\"Disable adb authorization timeout\" is still as Tortevex set it: Settings → System → Developer options.";
            case SETTINGS_PERMISSION:
                return "Tortevex can still change system settings until you uninstall it.";
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
