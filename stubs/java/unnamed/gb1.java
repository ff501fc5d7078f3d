// Stands in for compose-runtime's CompositionErrorContext under its R8 names (d = the composer's stack, e = whether it is composing).
package unnamed;

import java.util.List;

public interface gb1 {
    List d(Integer nullable);

    boolean e();
}
