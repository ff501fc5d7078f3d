// Stands in for compose-foundation's TextLayoutResultProxy (Compose is not served here).
package unnamed;

public class SelectionRecord {
    public final AnchorInfo anchor;
    /** innerTextFieldCoordinates and decorationBoxCoordinates. */
    public LayoutCoords startCoords;
    public LayoutCoords endCoords;

    public SelectionRecord(AnchorInfo anchor) {
        this.anchor = anchor;
    }
}
