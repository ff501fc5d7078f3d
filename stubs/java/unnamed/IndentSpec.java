// Stands in for compose-ui-text's TextIndent (first line, rest lines); it keeps the saved parts.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class IndentSpec {
    public static final IndentSpec DEFAULT = new IndentSpec(Collections.emptyList());

    public final List parts;

    public IndentSpec(List parts) {
        this.parts = parts;
    }
}
