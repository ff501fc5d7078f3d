// Stands in for compose-ui-text's LineHeightStyle (alignment, trim); it keeps the saved parts.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class LineHeightSpec {
    public static final LineHeightSpec DEFAULT = new LineHeightSpec(Collections.emptyList());

    public final List parts;

    public LineHeightSpec(List parts) {
        this.parts = parts;
    }
}
