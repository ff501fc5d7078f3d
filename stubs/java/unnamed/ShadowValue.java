// Stands in for compose-ui-text's Shadow (color, offset, blur radius) (Compose is not served here); it keeps the parts.
package unnamed;

import java.util.List;

public final class ShadowValue {
    public final List parts;

    public ShadowValue(List parts) {
        this.parts = parts;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ShadowValue && ((ShadowValue) other).parts.equals(parts);
    }

    @Override
    public int hashCode() {
        return parts.hashCode();
    }
}
