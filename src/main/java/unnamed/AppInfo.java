/*
 * Delegate for a boolean property: both accessors ignore the KProperty and use key in the owning
 * HelperPrefs' preferences.
 */
package unnamed;

import android.content.SharedPreferences;

import kotlin.reflect.KProperty;

/**
 * A boolean preference of HelperPrefs (kind 28), read and written under its key.
 */
public final class AppInfo {
    public final byte kind;
    public Object owner;
    public String key;

    public AppInfo(byte kind) {
        this.kind = kind;
    }

    /**
     * An unset key reads as false; owner and key must be set before first use.
     */
    public final boolean getValue(KProperty property) {
        return ((HelperPrefs) this.owner).prefs.getBoolean(this.key, false);
    }

    public final void setValue(KProperty property, boolean value) {
        SharedPreferences.Editor editor = ((HelperPrefs) this.owner).prefs.edit();
        editor.putBoolean(this.key, value);
        editor.commit();
    }
}
