// Stands in for androidx.compose.ui.layout.LayoutCoordinates (Compose is not served here).
package unnamed;

public interface DelegatingNodeBase {

    /** NodeCoordinator.updateLayerBlock: gives the coordinator's layer a new block (nothing is drawn here). */
    default void attachNode(Object layerBlock, boolean forceUpdate) {
    }
}
