// Stands in for the node of a clickable pointer-input element (PointerInputHandler kind 2): its action runs on a tap.
package unnamed;

public interface GatewayConfig {
    ComposableAction getAction();
}
