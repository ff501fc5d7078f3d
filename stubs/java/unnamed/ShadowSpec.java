// Stands in for compose-ui-graphics' Shadow (color, offset, blur radius); it keeps the saved parts.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ShadowSpec {
    public static final ShadowSpec DEFAULT = new ShadowSpec(Collections.emptyList());

    public final List parts;

    public ShadowSpec(List parts) {
        this.parts = parts;
    }
}
