// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

import android.graphics.BlendMode;

/** BlendMode.toAndroidBlendMode(): Compose's blend mode ids follow android.graphics.BlendMode's order. */
public final class BlendModes {
    public static BlendMode toAndroid(int id) {
        return BlendMode.values()[id];
    }

    private BlendModes() {
    }
}
