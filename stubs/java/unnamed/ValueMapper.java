// Stands in for kotlin's Function1 as R8 renamed it for Compose saver and semantics lambdas:
// convert is invoke.
package unnamed;

import kotlin.jvm.functions.Function1;

public interface ValueMapper extends Function1 {
    Object convert(Object input);

    @Override
    default Object invoke(Object input) {
        return convert(input);
    }
}
