// Stands in for two androidx.activity pieces: kind 2 is the lock object of the saved-state
// registry (SynchronizedObject); defaultStyle() is SystemBarStyle.auto(TRANSPARENT, TRANSPARENT).
package unnamed;

import android.graphics.Color;

public class UiSupport {
    public final byte kind;

    public UiSupport(byte kind) {
        this.kind = kind;
    }

    public static BarStyle defaultStyle() {
        return new BarStyle(Color.TRANSPARENT, Color.TRANSPARENT);
    }
}
