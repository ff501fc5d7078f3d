// Stands in for compose-ui-text's PlatformSpanStyle (Compose is not served here); it keeps the parts.
package unnamed;

import java.util.List;

public final class PlatformStyle {
    public final List parts;

    public PlatformStyle(List parts) {
        this.parts = parts;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PlatformStyle && ((PlatformStyle) other).parts.equals(parts);
    }

    @Override
    public int hashCode() {
        return parts.hashCode();
    }
}
