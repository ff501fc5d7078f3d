// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** columnMeasurePolicy(verticalArrangement, horizontalAlignment). */
public final class Layouts {
    public static ColumnMeasurePolicy column(Object arrangement, Object alignment, Composer composer, int changed) {
        return new ColumnMeasurePolicy(arrangement, alignment);
    }

    private Layouts() {
    }
}
