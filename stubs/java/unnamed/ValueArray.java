// Stands in for androidx.compose.ui.graphics.Matrix (Compose is not served here): a 4x4 matrix as 16 floats.
package unnamed;

public class ValueArray {
    public final float[] values = new float[16];
}
