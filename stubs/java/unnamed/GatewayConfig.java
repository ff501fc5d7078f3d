// Stands in for the node of a clickable pointer-input element (PointerInputHandler kind 2): its action runs on a tap.
package unnamed;

import kotlin.jvm.functions.Function0;

public interface GatewayConfig {
    Function0 getAction();
}
