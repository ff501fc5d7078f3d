// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** The measure policy of a Column: its vertical arrangement and horizontal alignment. */
public final class ColumnMeasurePolicy {
    public final Object arrangement;
    public final Object alignment;

    public ColumnMeasurePolicy(Object arrangement, Object alignment) {
        this.arrangement = arrangement;
        this.alignment = alignment;
    }
}
