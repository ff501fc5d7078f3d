// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Modifier.padding(horizontal, vertical) with its defaults mask (bit 0: horizontal = 0). */
public final class Paddings {
    /** padding(horizontal dp, vertical dp). */
    public static final class Padding {
        public final float horizontal;
        public final float vertical;

        Padding(float horizontal, float vertical) {
            this.horizontal = horizontal;
            this.vertical = vertical;
        }

        @Override
        public String toString() {
            return "padding(" + horizontal + ", " + vertical + ")";
        }
    }

    public static Modifier paddingHvDefault(Modifier modifier, float horizontal, float vertical, int defaults) {
        return modifier.then(new Padding((defaults & 1) != 0 ? 0f : horizontal, (defaults & 2) != 0 ? 0f : vertical));
    }

    private Paddings() {
    }
}
