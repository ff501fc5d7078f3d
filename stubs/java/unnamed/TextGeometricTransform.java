// Stands in for compose-ui-text's TextGeometricTransform (scaleX, skewX) (Compose is not served here); it keeps the parts.
package unnamed;

import java.util.List;

public final class TextGeometricTransform {
    public final List parts;

    public TextGeometricTransform(List parts) {
        this.parts = parts;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextGeometricTransform && ((TextGeometricTransform) other).parts.equals(parts);
    }

    @Override
    public int hashCode() {
        return parts.hashCode();
    }
}
