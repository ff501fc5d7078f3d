/*
 * Builds DEFAULTS once at class load from a ThemeBuilder set to disabled and level 0; the fence
 * orders those writes before the builder is shared.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public abstract class SharedDefaults {
    public static final DefaultsHolder DEFAULTS;

    static {
        ThemeBuilder overlayThemeBuilder = new ThemeBuilder();
        overlayThemeBuilder.enabled = false;
        overlayThemeBuilder.level = 0;
        VarHandle.storeStoreFence();
        DEFAULTS = new DefaultsHolder(null, overlayThemeBuilder);
    }
}
