// Stands in for androidx.activity.SystemBarStyle made by SystemBarStyle.auto(lightScrim, darkScrim).
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

public class BarStyle {
    public final int lightScrim;
    public final int darkScrim;

    public BarStyle(int lightScrim, int darkScrim) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
    }

    /**
     * Fixed to the night-mode bit of the configuration; SystemBarStyle.auto takes a detectDarkMode
     * function instead.
     */
    public boolean isDark(Resources resources) {
        return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public int scrim(boolean dark) {
        return dark ? darkScrim : lightScrim;
    }
}
