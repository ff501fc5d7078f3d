// Stands in for a compose-ui node that owns a graphics layer (Compose is not served here).
package unnamed;

public interface LayerHost {
    boolean isAttached();

    /** The renderer that applies a layer matrix to this node's layer. */
    LayerRenderer getRenderer();
}
