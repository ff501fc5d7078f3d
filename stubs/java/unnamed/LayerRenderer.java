// Stands in for compose-ui's layer renderer (Compose is not served here; nothing is drawn).
package unnamed;

public interface LayerRenderer {
    void render(LayerHost layer, float[] matrix);
}
