// Stands in for compose-ui-graphics' ShaderBrush (Compose is not served here): a brush drawn by a shader.
package unnamed;

import android.graphics.Shader;

public class ShaderBrush extends Brush {
    public final Shader shader;

    public ShaderBrush(Shader shader) {
        this.shader = shader;
    }
}
