// Stands in for compose-ui's LayoutCoordinates (Compose is not served here): a laid-out node, which also owns a
// layer (LayerHost is its other decompiled name).
package unnamed;

public interface LayoutCoords extends LayerHost {
    /** localBoundingBoxOf(other, clipBounds): other's bounds in this node's space. */
    Bounds localPositionOf(LayoutCoords other, boolean clipBounds);

    /** visibleBounds: this node's bounds as far as its parents show them. */
    Bounds visibleBounds();
}
