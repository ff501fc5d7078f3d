package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A button of the app's design (label, optional icon drawable, onClick). defaults marks the
 * arguments left at their default: bit 4 = secondary (false), bit 8 = enabled (true).
 */
public final class ActionButton {
    public final String label;
    public final Integer icon;
    public final boolean secondary;
    public final boolean enabled;
    public final Function0 onClick;

    public ActionButton(String label, Integer icon, boolean secondary, Boolean enabled, Function0 onClick, int defaults) {
        this.label = label;
        this.icon = icon;
        this.secondary = (defaults & 4) == 0 && secondary;
        this.enabled = (defaults & 8) != 0 || enabled.booleanValue();
        this.onClick = onClick;
    }
}
