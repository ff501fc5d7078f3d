/*
 * Links single-bit flags to inset rulers and turns a packed edge position into padding. The static
 * block maps the powers of two from 1 to 128 to eight FlagSet rulers, while orderedFlags lists
 * nine, adding unflagged, in a different order.
 */
package unnamed;

public abstract class EdgeFlags {
    public static final FlagMap flagMap;
    public static final InsetsRuler[] orderedFlags;

    static {
        FlagMap flagMap_ = new FlagMap(8);
        flagMap_.put(1, FlagSet.statusBars);
        flagMap_.put(2, FlagSet.navigationBars);
        flagMap_.put(4, FlagSet.captionBar);
        flagMap_.put(8, FlagSet.ime);
        flagMap_.put(16, FlagSet.systemGestures);
        flagMap_.put(32, FlagSet.mandatorySystemGestures);
        flagMap_.put(64, FlagSet.tappableElement);
        flagMap_.put(128, FlagSet.displayCutout);
        flagMap = flagMap_;
        orderedFlags = new InsetsRuler[]{FlagSet.statusBars, FlagSet.navigationBars, FlagSet.captionBar, FlagSet.tappableElement,
                FlagSet.systemGestures, FlagSet.mandatorySystemGestures, FlagSet.ime, FlagSet.unflagged, FlagSet.displayCutout};
    }

    // The long packs four 16-bit values: left, top, right and bottom edge positions.
    public static final void applyPadding(PaddingSink paddingSink, PaddingSpec paddingSpec, long j, int i, int i2) {
        // A value of -1L, with all 64 bits set, is skipped and the sink is left untouched.
        if (j == -1L) {
            return;
        }
        paddingSink.set(paddingSpec.left, (int) ((j >>> 48) & 65535));
        paddingSink.set(paddingSpec.top, (int) ((j >>> 32) & 65535));
        // Right and bottom are distances from i and i2, so a right edge of 300 with i of 1080
        // gives right padding 780, while left and top are used as stored.
        paddingSink.set(paddingSpec.right, i - ((int) ((j >>> 16) & 65535)));
        paddingSink.set(paddingSpec.bottom, i2 - ((int) (j & 65535)));
    }
}
