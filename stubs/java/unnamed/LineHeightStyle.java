// Stands in for compose-ui-text's LineHeightStyle (alignment, trim) (Compose is not served here); it keeps the parts.
package unnamed;

import java.util.List;

public final class LineHeightStyle {
    public final List parts;

    public LineHeightStyle(List parts) {
        this.parts = parts;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LineHeightStyle && ((LineHeightStyle) other).parts.equals(parts);
    }

    @Override
    public int hashCode() {
        return parts.hashCode();
    }
}
