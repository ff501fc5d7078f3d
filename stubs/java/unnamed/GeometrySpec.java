// Stands in for compose-ui-text's TextGeometricTransform (scaleX, skewX); it keeps the saved parts.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class GeometrySpec {
    public static final GeometrySpec DEFAULT = new GeometrySpec(Collections.emptyList());

    public final List parts;

    public GeometrySpec(List parts) {
        this.parts = parts;
    }
}
