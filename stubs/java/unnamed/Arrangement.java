// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** Arrangement: spacedBy(dp) and the Center placement. */
public final class Arrangement {
    /** Arrangement.spacedBy(space): children with space dp between them. */
    public static final class SpacedBy {
        public final float spaceDp;

        SpacedBy(float spaceDp) {
            this.spaceDp = spaceDp;
        }
    }

    public static SpacedBy spacedBy(float spaceDp) {
        return new SpacedBy(spaceDp);
    }

    /** placeCenter: children packed together in the middle of totalSize (in reverse order when reversed). */
    public static void placeCenter(int totalSize, int[] sizes, int[] outPositions, boolean reversed) {
        int consumed = 0;
        for (int size : sizes) {
            consumed += size;
        }
        float current = (totalSize - consumed) / 2f;
        if (!reversed) {
            for (int i = 0; i < sizes.length; i++) {
                outPositions[i] = Math.round(current);
                current += sizes[i];
            }
        } else {
            for (int i = sizes.length - 1; i >= 0; i--) {
                outPositions[i] = Math.round(current);
                current += sizes[i];
            }
        }
    }

    private Arrangement() {
    }
}
