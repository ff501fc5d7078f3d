// Stands in for a compose-foundation () -> Boolean callback (the handwriting node's "handwriting slop exceeded").
package unnamed;

import kotlin.jvm.functions.Function0;

public interface EnabledProbe extends Function0 {
}
